/*
 * Marks fields for GenericXmlParser. Runtime retention lets reflection read the annotation; name
 * overrides the field name for matching, and isAttribute selects attribute binding instead of
 * element binding.
 */
package com.selnolia.jriverapi.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XmlElement {
    String name() default "";
    boolean isAttribute() default false;
}
