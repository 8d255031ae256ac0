/*
 * Activity-scoped Dagger component that fills the @Inject fields of the listed activities. It
 * draws on ActivityMainModule and on whatever AppComponent exposes, which is the MyApplication
 * qualified with @ContextLife("Application"). Because it is a dependent component, building it
 * requires an AppComponent instance. ActivityScope bindings are shared only within one instance of
 * this component, so two screens injected from separate instances get separate objects. Each
 * screen passes itself to the inject overload for its own type.
 */
package com.solratec.smart.dagger2.component;

import android.app.Activity;

import com.solratec.smart.dagger2.ActivityScope;
import com.solratec.smart.dagger2.module.ActivityMainModule;
import com.solratec.smart.ui.activity.AboutUsActivity;
import com.solratec.smart.ui.activity.AccountConfirmActivity;
import com.solratec.smart.ui.activity.BindMemberActivity;
import com.solratec.smart.ui.activity.BindMobileActivity;
import com.solratec.smart.ui.activity.ChangeMobileActivity;
import com.solratec.smart.ui.activity.ChangePasswordActivity;
import com.solratec.smart.ui.activity.CountryListActivity;
import com.solratec.smart.ui.activity.DeleteCountActivity;
import com.solratec.smart.ui.activity.DeviceInformationActivity;
import com.solratec.smart.ui.activity.DeviceRoomSetting;
import com.solratec.smart.ui.activity.DeviceSettingActivity;
import com.solratec.smart.ui.activity.DevicesAuToActivity;
import com.solratec.smart.ui.activity.DevicesSharedActivity;
import com.solratec.smart.ui.activity.FamilyAddActivity;
import com.solratec.smart.ui.activity.FamilyAddRoomActivity;
import com.solratec.smart.ui.activity.FamilyAddRoomForResoutActivity;
import com.solratec.smart.ui.activity.FamilyIndexActivity;
import com.solratec.smart.ui.activity.FamilyMemberActivity;
import com.solratec.smart.ui.activity.FamilyRoomListActivity;
import com.solratec.smart.ui.activity.FamilyRoomSettingActivity;
import com.solratec.smart.ui.activity.FamilySettingActivity;
import com.solratec.smart.ui.activity.ForgetPasswordActivity;
import com.solratec.smart.ui.activity.GroupSettingActivity;
import com.solratec.smart.ui.activity.JoinFamilyActivityMy;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.LoginSMSActivity;
import com.solratec.smart.ui.activity.MainActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.MemberBindingActivity;
import com.solratec.smart.ui.activity.ModifyPhoneActivity;
import com.solratec.smart.ui.activity.MyAccountActivity;
import com.solratec.smart.ui.activity.MyAccountActivity01;
import com.solratec.smart.ui.activity.MyAccountSecurity;
import com.solratec.smart.ui.activity.MyBaseActivity;
import com.solratec.smart.ui.activity.MySettingActivity01;
import com.solratec.smart.ui.activity.QRCodeActivity;
import com.solratec.smart.ui.activity.RNDeviceDataActivity;
import com.solratec.smart.ui.activity.RNDeviceSettingsActivity;
import com.solratec.smart.ui.activity.RNGroupSettingsActivity;
import com.solratec.smart.ui.activity.RegistActivity;
import com.solratec.smart.ui.activity.SettingsActivity;
import com.solratec.smart.ui.activity.SharedAddActivity;
import com.solratec.smart.ui.activity.SplashActivity;
import com.solratec.smart.ui.activity.WeatherDetailActivity;

import dagger.Component;

/**
 * Any scoped binding in ActivityMainModule must use ActivityScope. Dagger also rejects a dependent
 * component that shares AppComponent's Singleton scope, and it checks both rules at compile time.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityMainModule.class)
public interface ActivityMainComponent {

    /**
     * Provision method: AppComponent exposes only MyApplication, so the Activity must be bound by
     * ActivityMainModule, or Dagger fails to generate this component.
     */
    Activity getActivity();

    void inject(MainActivity01 mainActivity);

    void inject(MainActivity mainActivity);

    void inject(LoginActivity activity);

    void inject(MyAccountActivity activity);

    void inject(MyAccountActivity01 activity);

    void inject(MySettingActivity01 activity);

    void inject(BindMobileActivity activity);

    void inject(FamilySettingActivity activity);


    void inject(FamilyIndexActivity activity);

    void inject(FamilyAddActivity familyAddActivity);

    void inject(FamilyAddRoomForResoutActivity activity);

    void inject(DeviceSettingActivity activity);

    void inject(DevicesSharedActivity activity);

    void inject(DevicesAuToActivity activity);

    void inject(SettingsActivity activity);

    void inject(AboutUsActivity activity);

    void inject(CountryListActivity activity);

    void inject(FamilyMemberActivity activity);

    void inject(QRCodeActivity activity);

    void inject(AccountConfirmActivity activity);

    void inject(DeleteCountActivity activity);

    void inject(WeatherDetailActivity activity);


    void inject(FamilyAddRoomActivity activity);

    void inject(DeviceInformationActivity activity);

    void inject(DeviceRoomSetting activity);


    void inject(GroupSettingActivity activity);
    void inject(RNGroupSettingsActivity activity);
    void inject(RNDeviceSettingsActivity activity);
    void inject(RNDeviceDataActivity activity);
    void inject(MyBaseActivity activity);



    void inject(SplashActivity splashActivity);

    void inject(RegistActivity registActivity);

    void inject(FamilyRoomSettingActivity activity);


    void inject(SharedAddActivity sharedAddActivity);

    void inject(JoinFamilyActivityMy joinFamilyActivityMy);

    void inject(FamilyRoomListActivity activity);

    void inject(ChangePasswordActivity activity);

    void inject(MemberBindingActivity activity);

    void inject(BindMemberActivity activity);



    void inject(ChangeMobileActivity activity);

    void inject(ForgetPasswordActivity activity);
    void inject(ModifyPhoneActivity activity);

    void inject(LoginSMSActivity activity);


    void inject(MyAccountSecurity activity);

}
