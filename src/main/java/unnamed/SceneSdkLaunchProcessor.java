/*
 * Annotation processor that collects every class marked with SceneSdkDoLaunch and writes one
 * generated source file from them. From the first class it walks up the superclass chain to find
 * the package and simple name that the generated text uses as its superclass. The qualified names
 * of all marked classes are then formatted into the source text, the first one separately from the
 * rest. The text is written through the Filer, and the method returns true only when the write
 * succeeds.
 */
package unnamed;

import com.xm.ark.processor.annotation.SceneSdkDoLaunch;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class SceneSdkLaunchProcessor extends AbstractAnnotationProcessor {

    public SceneSdkLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {

        Set<? extends Element> elements =  roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);

        // When no element in this round is marked, it returns false without generating anything.
        if (elements.size() <= 0) {
            return false;
        }

        List<String> launchElements = new ArrayList<>();

        String pack = "";
        String orginChildCls = "";
        for (Element element : elements) {
            // Non-class elements are reported as errors and skipped, so they add no entry to the
            // list.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor
                                .decode(""),
                        SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // Only the first class that reaches this point sets pack and orginChildCls; later
            // classes reuse those values.
            if (pack == null || pack.equals("")) {
                // walk up the superclass chain until the marker base class is reached
                TypeElement parentTypeElement = typeElement;
                // The walk stops below the superclass whose qualified name equals the decoded
                // constant; if no ancestor matches, it climbs until the superclass kind is no
                // longer DECLARED and ends at the root of the chain.
                while (parentTypeElement.getSuperclass().getKind() == TypeKind.DECLARED) {
                    TypeElement tempParentTypeElement;
                    tempParentTypeElement = (TypeElement) typeUtils.asElement(parentTypeElement.getSuperclass());
                    if (StringDecryptor.decode("").equals(tempParentTypeElement.getQualifiedName().toString())) {
                        break;
                    } else {
                        parentTypeElement = tempParentTypeElement;
                    }
                }
                pack = elementUtils.getPackageOf(parentTypeElement).toString();
                orginChildCls = parentTypeElement.getSimpleName().toString();
            }
            // Entries follow the iteration order of the set the environment returned.
            launchElements.add(typeElement.getQualifiedName().toString());
        }

        String name_new_impl = StringDecryptor.decode("");
        String name_new_superCls = orginChildCls;
        StringBuilder target = new StringBuilder();
        target.append(StringDecryptor.decode(""));
        target.append(StringDecryptor.decode(""));
        target.append(String.format(StringDecryptor.decode(""), pack, name_new_superCls));
        target.append(String.format(StringDecryptor.decode(""), name_new_impl));
        target.append(String.format(StringDecryptor.decode(""),
                name_new_superCls));
        target.append(StringDecryptor.decode(""));
        target.append(StringDecryptor.decode(""));
        target.append(StringDecryptor.decode(""));
        target.append(StringDecryptor.decode(""));


        // The first collected class gets its own formatted block, and the loop below handles index
        // 1 onward, appending two fixed pieces after each name.
        target.append(String.format(StringDecryptor.decode(""),
                launchElements.get(0)));
        target.append(String.format(StringDecryptor.decode(""),
                name_new_superCls));
        target.append(String.format(StringDecryptor.decode(""), name_new_superCls));

        for (int i = 1; i < launchElements.size(); i++) {
            target.append(String.format(StringDecryptor.decode(""), launchElements.get(i)));
            target.append(StringDecryptor.decode(""));
            target.append(StringDecryptor.decode(""));
        }
        target.append(StringDecryptor.decode(""));
        target.append(StringDecryptor.decode(""));
        // The file name is a decoded prefix plus name_new_impl; any exception while creating or
        // writing it is reported as an error and makes the method return false.
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
            JavaFileObject jfo = filer.createSourceFile(StringDecryptor
                    .decode("") + name_new_impl);
            Writer writer = jfo.openWriter();
            writer.write(target.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }
}
