/*
 * Keeps the MyApplication passed to the constructor and offers it as a Singleton binding marked
 * ContextLife("Application"). Its only binding is the application object, so it stays alive as
 * long as the app does.
 */
package com.solratec.smart.dagger2.module;

import com.solratec.smart.application.MyApplication;
import com.solratec.smart.dagger2.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * @描述: 全局netComponent，所以标注为单例，注意：类中的方法和字段依赖都必须为单例，否则没有意义，
 * 不可在此类方法中依赖ActivityContext,应为这里提供的Context是贯穿全局的内容
 */
@Module
public class AppModule {
    private MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @ContextLife("Application")
    @Singleton
    @Provides
    MyApplication provideApplicationContext(){
        return application;
    }
}
