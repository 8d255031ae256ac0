/*
 * Dagger scope with runtime retention: bindings carrying it are created once per instance of a
 * component with the same scope.
 */
package com.solratec.smart.dagger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
