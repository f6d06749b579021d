/*
 * Annotation processor registered for the AppInit annotation type at source level 7. process
 * generates nothing and returns false, which leaves the annotations unclaimed so other processors
 * may still handle them in the same round.
 */
package app.processor;

import java.util.Set;

import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

@SupportedAnnotationTypes(
        "com.lc.annotation.AppInit"
)
@SupportedSourceVersion(SourceVersion.RELEASE_7)
/**
 * AppInit注解处理器。
 */
public class AppInitProcessor extends AbstractAppProcessor {
    private TypeMirror typeMirror = null;
    private TypeElement typeElement = null;

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
