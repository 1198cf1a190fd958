// Stand-in for the lookup part of Jackson's Annotations interface that TaggedHolder's annotation map kind implements (the real interface also asks for has(), which that copy lacks).
package annotation;

import java.lang.annotation.Annotation;

public interface AnnotationLookup {
    <A extends Annotation> A getAnnotation(Class<A> annotationClass);

    int size();
}
