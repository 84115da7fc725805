/*
 * Annotation kept in class files but not at runtime, applicable to annotation types, methods,
 * constructors and fields. It carries modifier and name arrays, a string value and a boolean flag,
 * all defaulting to empty or false. Each nested field annotation wraps one instance.
 */
package app.bootstrap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface ObfuscationRule {
    public String[] modifiers() default {};

    public String[] names() default {};

    public String value() default "";

    @Target(ElementType.FIELD)
    public @interface FieldKeepRule {
        ObfuscationRule rule();
    }


    @Target(ElementType.FIELD)
    public @interface FieldKeepRuleList {
        ObfuscationRule rule();
    }

    public boolean flag() default false;
}
