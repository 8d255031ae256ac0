/*
 * Root Dagger component over AppModule that exposes the qualified MyApplication to dependent
 * components.
 */
package com.solratec.smart.dagger2.component;

import com.solratec.smart.application.MyApplication;
import com.solratec.smart.dagger2.ContextLife;
import com.solratec.smart.dagger2.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton bindings from AppModule are created once per instance of this component.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /** ContextLife是通过@Qualifier自己定义的注解 */
    @ContextLife("Application")
    MyApplication getContext();
}
