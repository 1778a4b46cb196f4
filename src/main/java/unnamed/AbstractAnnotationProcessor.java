/*
 * Base for annotation-processing helpers. The constructor stores the compiler environment's type
 * and element utilities, file writer and diagnostic reporter in package-private fields so that
 * subclasses can use them. Each subclass supplies process to handle one processing round.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract class AbstractAnnotationProcessor {

    Types typeUtils;
    Filer filer; //用来创建编译之后的文件
    Elements elementUtils; //操作Element的工具类
    Messager messager; //Messager用来报告错误，警告和其他提示信息

    public AbstractAnnotationProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);

}
