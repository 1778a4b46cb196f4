/*
 * Annotation processor that groups every class marked with AutoComponentAdLoader by its adSource
 * value and writes one generated Java source file per source, mapping each adType code to the
 * annotated class's simple name. process collects the annotated elements of the current round,
 * reports non-class elements as compile errors, and stops on a duplicate adType within one source
 * before calling generateSourceFile once per source. The generated text is built from decoded
 * string fragments, and the class and package names are derived from the source name. The
 * qualified names of all annotated classes, across every source, are handed to each generated
 * file.
 */
package unnamed;

import com.xm.ark.processor.annotation.AutoComponentAdLoader;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * 对{@link AutoComponentAdLoader}注解的处理器
 */
public class AutoComponentAdLoaderProcessor extends AbstractAnnotationProcessor {

    /**
     * The utilities are kept by the base class; messager reports notes and errors, and filer
     * creates the generated files.
     */
    public AutoComponentAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    /**
     * 生成自动创建AdWorker的源文件，
     * 通过给定的{@code 具体广告类型：AdWorker类名}来生成自动创建AdWorker的源文件
     *
     * @param adSource        广告平台的简写定义
     * @param typeNameByAdType 广告类型与对应的类名（即AdWorker）
     * @param annotatedClassName 标志过注解的相关类名的集合
     * @return 是否生成成功
     */
    private boolean generateSourceFile(String adSource, Map<Integer, String> typeNameByAdType, Set<String> annotatedClassName) {
        // The class name wraps adSource between two fragments, so each distinct source gets its
        // own class name.
        String className = StringDecryptor.decode("") + adSource +
                StringDecryptor.decode("");
        StringBuilder build = new StringBuilder();
        // The package uses the lower-cased source, so a source "Abc" gives "abc" in the package
        // while the class name keeps "Abc".
        String classPackage = StringDecryptor.decode("") + adSource.toLowerCase() +
                StringDecryptor.decode("");
        build.append(StringDecryptor.decode(""));
        build.append(classPackage);
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        // One formatted fragment is emitted per qualified class name; HashSet iteration order
        // decides their order in the output.
        for (String annotation : annotatedClassName) {
            build.append(String.format(StringDecryptor.decode(""), annotation));
        }
        build.append(String.format(StringDecryptor.decode(""), className));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        build.append(StringDecryptor.decode(""));
        // The note is printed while the text is still being built, before any file is written.
        messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode("") + adSource);
        build.append(String.format(StringDecryptor.decode(""), adSource));
        build.append(StringDecryptor.decode(""));
        // Each adType entry emits its integer code and then its simple class name, following
        // HashMap iteration order.
        for (Map.Entry<Integer, String> typeNameEntry : typeNameByAdType.entrySet()) {
            int typeCode = typeNameEntry.getKey();
            String className1 = typeNameEntry.getValue();
            build.append(String.format(StringDecryptor.decode(""), typeCode));
            build.append(String.format(StringDecryptor.decode(""), className1));
            build.append(StringDecryptor.decode(""));
            build.append(StringDecryptor.decode(""));
        }
        build.append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""))
                .append(StringDecryptor.decode(""));
        // Any failure while creating or writing the file becomes an ERROR diagnostic, which fails
        // the compilation, and the method returns false.
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode("") + className + StringDecryptor.decode(""));

            // 写入文件
            Writer writer = filer.createSourceFile(classPackage + StringDecryptor.decode("") + className).openWriter();
            writer.write(build.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode("") + className + StringDecryptor.decode(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 开始进行编译时注解处理编程。
     *
     * @param annotations 当前项目下的所有注解
     * @param roundEnv    当前轮次的编译环境
     * @return 是否有源文件生成成功
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Only elements from the current round are returned; with none, false is returned and the
        // annotation is not claimed.
        Set<? extends Element> elementsAnnotatedWith = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        if (elementsAnnotatedWith.isEmpty()) {
            return false;
        }

        // <广告来源, <广告类型, 类名>>
        Map<String, Map<Integer, String>> resultMap = new HashMap<>();
        // This set is shared across all sources, so every generated file receives every annotated
        // class's qualified name.
        Set<String> classFullNameFile = new HashSet<>();
        boolean result = false;
        for (Element field : elementsAnnotatedWith) {
            // Anything that is not ElementKind.CLASS (interfaces, enums, methods, fields) gets an
            // error and is skipped, and processing goes on with the rest.
            if (field.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decode(""), AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) field;
            classFullNameFile.add(typeElement.getQualifiedName()
                    .toString());
            AutoComponentAdLoader methodAnnotation = field.getAnnotation(AutoComponentAdLoader.class);
            String methodAdSource = methodAnnotation.adSource();
            int adType = methodAnnotation.adType();
            Map<Integer, String> map = resultMap.get(methodAdSource);
            if (map == null) {
                map = new HashMap<>();
                resultMap.put(methodAdSource, map);
            }
            // Two classes with the same adSource and the same adType, for example both with adType
            // 3, stop processing with an exception; the same adType under different sources is
            // allowed.
            if (map.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decode(""), AutoComponentAdLoader.class.getSimpleName(), methodAdSource, adType));
            }

            // Only the simple name is stored, so the generated code depends on the qualified names
            // emitted alongside it to resolve these classes.
            map.put(adType, typeElement.getSimpleName()
                    .toString());
        }

        for (Map.Entry<String, Map<Integer, String>> entry : resultMap.entrySet()) {
            // Because |= does not short-circuit, every source still gets its file, and the result
            // is true if at least one file was written.
            result |= generateSourceFile(entry.getKey(), entry.getValue(), classFullNameFile);
        }
        return result;
    }

}
