/*
 * Annotation processor that gathers classes marked with AutoAdLoader, groups them by the
 * annotation's adSource and adType, and writes one generated Java source file listing them.
 * process first indexes the annotated classes into a map from source to a map from type to simple
 * class name. It then assembles the file text in a StringBuilder from decoded text fragments,
 * formatting in each collected qualified name, each source and each type/class pair, and writes it
 * through the Filer. The filer and messager fields come from the base class that receives the
 * constructor arguments.
 */
package unnamed;

import com.xm.ark.processor.annotation.AutoAdLoader;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic.Kind;

public class AutoAdLoaderProcessor extends AbstractAnnotationProcessor {

   public AutoAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
      super(types, filer, elements, messager);
   }

   @Override
   public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
      Set annotatedElements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
      // With no annotated elements this round, false leaves the annotations unclaimed and nothing
      // is generated.
      if(annotatedElements.isEmpty()) {
         return false;
      } else {
         HashMap loadersBySource = new HashMap();
         HashSet loaderClassNames = new HashSet();
         Iterator elementIterator = annotatedElements.iterator();

         while(elementIterator.hasNext()) {
            Element element = (Element)elementIterator.next();
            // Anything other than a class is reported as a compile error naming the annotation;
            // the loop carries on with the remaining elements without indexing it.
            if(element.getKind() != ElementKind.CLASS) {
               Object[] errorArgs = new Object[1];
               errorArgs[0] = AutoAdLoader.class.getSimpleName();
               this.messager.printMessage(Kind.ERROR, String.format(StringDecryptor.decode(""), errorArgs));
            } else {
               TypeElement typeElement = (TypeElement)element;
               loaderClassNames.add(typeElement.getQualifiedName().toString());
               AutoAdLoader annotation = element.getAnnotation(AutoAdLoader.class);
               String adSource = annotation.adSource();
               int adType = annotation.adType();
               // The inner map for a source is created on first use, so a source gets an entry
               // only once a class names it.
               Object loadersByType = (Map)loadersBySource.get(adSource);
               if(loadersByType == null) {
                  loadersByType = new HashMap();
                  loadersBySource.put(adSource, loadersByType);
               }

               // Two classes claiming the same adSource and adType stop processing with an
               // IllegalArgumentException naming the annotation, source and type, before anything
               // is written; e.g. two loaders both annotated with one source and type 3 fail here.
               if(((Map)loadersByType).containsKey(Integer.valueOf(adType))) {
                  Object[] duplicateArgs = new Object[3];
                  duplicateArgs[0] = AutoAdLoader.class.getSimpleName();
                  duplicateArgs[1] = adSource;
                  duplicateArgs[2] = Integer.valueOf(adType);
                  throw new IllegalArgumentException(String.format(StringDecryptor.decode(""), duplicateArgs));
               }

               ((Map)loadersByType).put(Integer.valueOf(adType), typeElement.getSimpleName().toString());
            }
         }

         String generatedClassName = StringDecryptor.decode("");
         StringBuilder builder = new StringBuilder();
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));

         String qualifiedName;
         // The append sits in the loop's update clause, so it runs after the body has read each
         // name, giving one formatted fragment per qualified name.
         for(Iterator nameIterator = loaderClassNames.iterator(); nameIterator.hasNext(); builder.append(String.format(StringDecryptor.decode(""), new Object[]{qualifiedName}))) {
            qualifiedName = (String)nameIterator.next();
         }

         builder.append(String.format(StringDecryptor.decode(""), new Object[]{generatedClassName}));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         // HashMap iteration order is unspecified, so the order of source blocks, and of type
         // entries within each, can differ between builds; each source also emits a NOTE with its
         // name.
         Iterator sourceIterator = loadersBySource.entrySet().iterator();

         while(sourceIterator.hasNext()) {
            Entry sourceEntry = (Entry)sourceIterator.next();
            String source = (String)sourceEntry.getKey();
            Messager noteMessager = this.messager;
            Kind noteKind = Kind.NOTE;
            StringBuilder noteBuilder = new StringBuilder();
            noteBuilder.append(StringDecryptor.decode(""));
            noteBuilder.append(source);
            noteMessager.printMessage(noteKind, noteBuilder.toString());
            Map loaders = (Map)sourceEntry.getValue();
            builder.append(String.format(StringDecryptor.decode(""), new Object[]{source}));
            builder.append(StringDecryptor.decode(""));
            Iterator loaderIterator = loaders.entrySet().iterator();

            while(loaderIterator.hasNext()) {
               Entry loaderEntry = (Entry)loaderIterator.next();
               int loaderAdType = ((Integer)loaderEntry.getKey()).intValue();
               String loaderClassName = (String)loaderEntry.getValue();
               // Each type/class pair contributes two formatted fragments followed by two fixed
               // ones.
               builder.append(String.format(StringDecryptor.decode(""), new Object[]{Integer.valueOf(loaderAdType)}));
               builder.append(String.format(StringDecryptor.decode(""), new Object[]{loaderClassName}));
               builder.append(StringDecryptor.decode(""));
               builder.append(StringDecryptor.decode(""));
            }

            builder.append(StringDecryptor.decode(""));
            builder.append(StringDecryptor.decode(""));
            builder.append(StringDecryptor.decode(""));
         }

         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));
         builder.append(StringDecryptor.decode(""));

         try {
            this.messager.printMessage(Kind.NOTE, StringDecryptor.decode(""));
            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(StringDecryptor.decode(""));
            fileNameBuilder.append(generatedClassName);
            // The file name is a decoded prefix plus generatedClassName, the same name formatted
            // into the text earlier.
            Writer writer = this.filer.createSourceFile(fileNameBuilder.toString()).openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            this.messager.printMessage(Kind.NOTE, StringDecryptor.decode(""));
            return true;
         } catch (Exception e) {
            // Any failure creating or writing the file is reported as a compile error with the
            // exception message, and false is returned.
            this.messager.printMessage(Kind.ERROR, e.getMessage());
            return false;
         }
      }
   }
}
