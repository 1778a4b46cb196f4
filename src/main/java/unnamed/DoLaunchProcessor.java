/*
 * Annotation processor that collects classes marked with SceneSdkDoLaunch2 and generates one Java
 * source file from them. It needs init to run first, which stores the framework's utilities. The
 * first class-kind element fixes a package and simple name by climbing its superclass chain. Every
 * class's qualified name is gathered, and decoded templates are filled with these names and
 * appended in order. The result is written through the Filer. process returns true only when the
 * file is written.
 */
package unnamed;

import com.xm.ark.processor.annotation.SceneSdkDoLaunch2;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 *
 * SceneSdkDoLaunch2 注解处理器
 *
 */
public class DoLaunchProcessor extends AbstractProcessor {

    /**
     * Set in init from processingEnv and read by process.
     */
    private Types typeUtils;
    private Elements elementUtils;
    private Filer filer;
    private Messager messager;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnv) {

        //把所有带有SceneSdkDoLaunch2注解的元素存到一个Set集合
        Set<? extends Element> interfaceIdType = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // With nothing annotated in this round, nothing is generated and the annotation is not
        // claimed.
        int size = interfaceIdType.size();
        if (size <= 0) return false;

        String guideTypeSimpleName = "";
        String packageName = "";
        List<String> guideTypeNameList = new ArrayList<>();
        for (Element element : interfaceIdType) {
            //如果此元素对应的类型不是类，报错并跳过
            if (element.getKind() != ElementKind.CLASS) {
                // An ERROR diagnostic fails the compilation. The element is still skipped, so
                // later elements are processed.
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decode(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }

            TypeElement clazz = (TypeElement) element;

            // Only the first class-kind element reaches this block, because packageName stays
            // non-empty after it.
            if (packageName == null || packageName.equals("")) {

                TypeElement currentClazz = clazz;
                TypeElement parentClazz = null;

                // 沿父类向上查找，直到直接父类是指定的基类
                while (true) {
                    // This loop stops when the direct superclass's qualified name equals the
                    // decoded name. For A extends B extends that base, the climb starts at A: B
                    // does not match, so current becomes B; B's parent matches, so the package and
                    // simple name taken are B's.
                    TypeMirror superClassMirror = currentClazz.getSuperclass();
                    if (superClassMirror == null) break;
                    parentClazz = (TypeElement) typeUtils.asElement(superClassMirror);

                    if (StringDecryptor.decode("").equals(parentClazz.getQualifiedName().toString())) break;

                    currentClazz = parentClazz;
                }

                packageName = elementUtils.getPackageOf(currentClazz).toString();
                guideTypeSimpleName = currentClazz.getSimpleName().toString();
            }

            //获取类的全名
            guideTypeNameList.add(clazz.getQualifiedName().toString());
        }

        // The name of the class to generate. It also forms the end of the file name passed to
        // createSourceFile.
        String newClassSimpleName = StringDecryptor.decode("");
        StringBuilder builder = new StringBuilder();

        // The append order is the text order of the generated source. Each String.format fills one
        // decoded template.
        builder.append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(String.format(StringDecryptor.decode(""), packageName, guideTypeSimpleName));

        builder.append(String.format(StringDecryptor.decode(""), newClassSimpleName));
        builder.append(String.format(StringDecryptor.decode(""), guideTypeSimpleName));

        // Index 0 of guideTypeNameList is the first class in the annotated set's iteration order.
        // It gets its own templates here, and the rest follow in the loop below.
        builder.append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(String.format(StringDecryptor.decode(""), guideTypeNameList.get(0)));
        builder.append(String.format(StringDecryptor.decode(""), guideTypeSimpleName));
        builder.append(String.format(StringDecryptor.decode(""), guideTypeSimpleName));

        // Starts at 1 because the first name was already emitted above. Each further class gets
        // the same pair of appends.
        for (int i = 1; i < guideTypeNameList.size(); ++i) {
            builder.append(String.format(StringDecryptor.decode(""), guideTypeNameList.get(i)));
            builder.append(StringDecryptor.decode("")).append(StringDecryptor.decode(""));
        }

        builder.append(StringDecryptor.decode("")).append(StringDecryptor.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
            // createSourceFile registers the new file with the compiler, so it is compiled in a
            // later round.
            JavaFileObject jfo = filer.createSourceFile(StringDecryptor.decode("") + newClassSimpleName);
            Writer writer = jfo.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
        } catch (Exception e) {
            // Any failure while creating or writing the file is reported as an ERROR, and process
            // returns false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new HashSet<>();
        // Only this one annotation, by canonical name, is routed to the processor.
        types.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declaring the latest supported version keeps javac from warning when compiling newer
        // sources.
        return SourceVersion.latestSupported();
    }
}
