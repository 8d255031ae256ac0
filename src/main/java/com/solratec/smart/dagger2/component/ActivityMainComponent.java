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

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityMainModule.class)
public interface ActivityMainComponent {

    /**
     * Exposed so other components can depend on it. The Activity binding has to come from
     * ActivityMainModule, because AppComponent provides none.
     */
    Activity getActivity();

    void inject(MainActivity01 mainActivity);

    void inject(MainActivity mainActivity);

    void inject(LoginActivity mainActivity);

    void inject(MyAccountActivity mainActivity);

    void inject(MyAccountActivity01 mainActivity);

    void inject(MySettingActivity01 mainActivity);

    void inject(BindMobileActivity mainActivity);

    void inject(FamilySettingActivity mainActivity);


    void inject(FamilyIndexActivity mainActivity);

    void inject(FamilyAddActivity familyAddActivity);

    void inject(FamilyAddRoomForResoutActivity mainActivity);

    void inject(DeviceSettingActivity mainActivity);

    void inject(DevicesSharedActivity mainActivity);

    void inject(DevicesAuToActivity mainActivity);

    void inject(SettingsActivity mainActivity);

    void inject(AboutUsActivity mainActivity);

    void inject(CountryListActivity mainActivity);

    void inject(FamilyMemberActivity mainActivity);

    void inject(QRCodeActivity mainActivity);

    void inject(AccountConfirmActivity mainActivity);

    void inject(DeleteCountActivity mainActivity);

    void inject(WeatherDetailActivity activity);


    void inject(FamilyAddRoomActivity mainActivity);

    void inject(DeviceInformationActivity mainActivity);

    void inject(DeviceRoomSetting mainActivity);


    void inject(GroupSettingActivity mainActivity);
    void inject(RNGroupSettingsActivity mainActivity);
    void inject(RNDeviceSettingsActivity mainActivity);
    void inject(RNDeviceDataActivity mainActivity);
    /**
     * Covers only the fields declared in MyBaseActivity itself, not those added by its subclasses.
     */
    void inject(MyBaseActivity mainActivity);



    /**
     * A new activity needs an overload added here before it can call inject.
     */
    void inject(SplashActivity splashActivity);

    void inject(RegistActivity registActivity);

    void inject(FamilyRoomSettingActivity mainActivity);


    void inject(SharedAddActivity sharedAddActivity);

    void inject(JoinFamilyActivityMy joinFamilyActivityMy);

    void inject(FamilyRoomListActivity mainActivity);

    void inject(ChangePasswordActivity activity);

    void inject(MemberBindingActivity activity);

    void inject(BindMemberActivity activity);



    void inject(ChangeMobileActivity mainActivity);

    void inject(ForgetPasswordActivity mainActivity);
    void inject(ModifyPhoneActivity mainActivity);

    void inject(LoginSMSActivity activity);


    void inject(MyAccountSecurity mainActivity);

}
