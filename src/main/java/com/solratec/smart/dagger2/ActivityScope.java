/*
 * Dagger scope: a binding annotated with it is created once per instance of a component carrying
 * it.
 */
package com.solratec.smart.dagger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
