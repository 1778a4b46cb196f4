/*
 * Runs SceneSdkLaunchProcessor inside a real javac task in processing-only mode, over one
 * in-memory source class that carries the launch annotation. A thin AbstractProcessor host claims
 * that annotation, builds the processor from the environment's type, filer, element and messager
 * utilities, and records what its process call returns. The test expects that result to be false
 * and javac to report at least one error diagnostic.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.processor.annotation.SceneSdkDoLaunch;

import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/** The launch processor, run by javac on an annotated class, walks its superclasses to the root and ends in a report. */
public class SceneSdkLaunchProcessorTest {

    /**
     * javac's setProcessors takes Processor instances, so this wrapper adapts the processor to the
     * task and keeps its result for the test.
     */
    private static class Host extends AbstractProcessor {
        /**
         * Boxed and null until a round is forwarded, so "never ran" can be told apart from false.
         */
        Boolean result;

        @Override
        public Set<String> getSupportedAnnotationTypes() {
            return Collections.singleton(SceneSdkDoLaunch.class.getName());
        }

        @Override
        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
            // The final round is not forwarded, so it cannot overwrite the result of the earlier
            // round.
            if (!roundEnv.processingOver()) {
                result = new SceneSdkLaunchProcessor(processingEnv.getTypeUtils(), processingEnv.getFiler(),
                        processingEnv.getElementUtils(), processingEnv.getMessager()).process(annotations, roundEnv);
            }
            // Claims the annotation so no later processor sees it.
            return true;
        }
    }

    @Test
    public void aClassOutsideTheMarkerBaseEndsInAnErrorReport() throws Exception {
        JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///demo/Start.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                // An empty public class in package demo, with only the annotation added.
                return "package demo; @" + SceneSdkDoLaunch.class.getName() + " public class Start {}";
            }
        };
        // The class path is the directory or jar that holds the annotation class, so the source
        // can resolve it.
        String classes = new File(SceneSdkDoLaunch.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        Host host = new Host();
        javax.tools.JavaCompiler.CompilationTask task = ToolProvider.getSystemJavaCompiler().getTask(null, null, diagnostics,
                Arrays.asList("-proc:only", "-classpath", classes), null, Collections.singletonList(source));
        task.setProcessors(Collections.singletonList(host));
        task.call();

        assertEquals(Boolean.FALSE, host.result);
        // the generated class's name is a hidden (empty) string, which the filer refuses
        assertTrue(diagnostics.getDiagnostics().stream().anyMatch(d -> d.getKind() == Diagnostic.Kind.ERROR));
    }
}
