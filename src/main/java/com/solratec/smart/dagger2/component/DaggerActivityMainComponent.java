/*
 * Wires presenters into the app's activities and hands out a single shared Activity for one
 * component instance. The Builder collects an ActivityMainModule and an AppComponent, and checks
 * both before the component can be built. The constructor then sets up one cached Activity
 * provider from the module, which getActivity reads. Each public inject overload hands off to a
 * private helper. The helper creates a new presenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for that activity. Presenters are never shared:
 * each injection builds its own, so injecting the same activity twice gives it a second presenter
 * object.
 */
package com.solratec.smart.dagger2.component;

import android.app.Activity;

import com.solratec.smart.base.BaseActivity_MembersInjector;
import com.solratec.smart.dagger2.module.ActivityMainModule;
import com.solratec.smart.dagger2.module.ActivityMainModule_ProvideActivityFactory;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.presenter.activity.AccountConfirmActivityPresenter;
import com.solratec.smart.presenter.activity.BindMemberActivityPresenter;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.presenter.activity.LoginActivityPresenter;
import com.solratec.smart.presenter.activity.MainActivityPresenter;
import com.solratec.smart.presenter.activity.SplashActivityPresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityMainComponent with Dagger's internal helpers. Obtain it only through
 * builder(), since the constructor is private. The 44 inject overloads are fixed at compile time
 * by the concrete activity type, so a subclass passed through a supertype reference gets the
 * presenter chosen for the declared type.
 */
public final class DaggerActivityMainComponent implements ActivityMainComponent {
  /**
   * Set once in initialize and wrapped by DoubleCheck, so every get() on this component returns
   * the same Activity object the module first provided.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private because the Builder has already null-checked both arguments. Construction does nothing
   * beyond handing them to initialize.
   */
  private DaggerActivityMainComponent(ActivityMainModule activityMainModuleParam,
      AppComponent appComponentParam) {
    initialize(activityMainModuleParam, appComponentParam);

  }

  /**
   * The only way in, for example
   * DaggerActivityMainComponent.builder().activityMainModule(m).appComponent(c).build(). Each call
   * returns a fresh, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider memoizes the module factory. The module's provide method runs lazily on
   * the first getActivity call, its result is cached, and later calls, including calls from other
   * threads, get that cached object. The AppComponent argument is accepted here but nothing in
   * this method reads it, so no binding in this component comes from it.
   */
  private void initialize(final ActivityMainModule activityMainModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(ActivityMainModule_ProvideActivityFactory.create(activityMainModuleParam));
  }

  /**
   * Triggers the lazy module call on first use. The returned Activity is whatever
   * ActivityMainModule supplied, not the activity most recently passed to any inject method.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * The inject overloads below all follow this pattern: delegate to the matching private helper
   * and discard the instance it returns.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Gets the same presenter class as MainActivity, but as a separate new object, so the two
   * activities keep no presenter state in common.
   */
  @Override
  public void inject(MainActivity01 mainActivity01) {
    injectMainActivity01(mainActivity01);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * LoginActivity and five other screens (SMS login, registration, country list, change password,
   * forgot password) are all given LoginActivityPresenter, each with its own instance.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginSMSActivity loginSMSActivity) {
    injectLoginSMSActivity(loginSMSActivity);
  }

  @Override
  public void inject(RegistActivity registActivity) {
    injectRegistActivity(registActivity);
  }

  @Override
  public void inject(CountryListActivity countryListActivity) {
    injectCountryListActivity(countryListActivity);
  }

  @Override
  public void inject(AccountConfirmActivity accountConfirmActivity) {
    injectAccountConfirmActivity(accountConfirmActivity);
  }

  /**
   * From here, most family, device, account-security and settings screens get EmptyPresenter. 27
   * of the 44 overloads resolve to it.
   */
  @Override
  public void inject(FamilyIndexActivity familyIndexActivity) {
    injectFamilyIndexActivity(familyIndexActivity);
  }

  @Override
  public void inject(FamilySettingActivity familySettingActivity) {
    injectFamilySettingActivity(familySettingActivity);
  }

  @Override
  public void inject(FamilyRoomListActivity familyRoomListActivity) {
    injectFamilyRoomListActivity(familyRoomListActivity);
  }

  @Override
  public void inject(FamilyAddRoomActivity familyAddRoomActivity) {
    injectFamilyAddRoomActivity(familyAddRoomActivity);
  }

  @Override
  public void inject(FamilyRoomSettingActivity familyRoomSettingActivity) {
    injectFamilyRoomSettingActivity(familyRoomSettingActivity);
  }

  @Override
  public void inject(FamilyAddActivity familyAddActivity) {
    injectFamilyAddActivity(familyAddActivity);
  }

  @Override
  public void inject(FamilyAddRoomForResoutActivity familyAddRoomForResoutActivity) {
    injectFamilyAddRoomForResoutActivity(familyAddRoomForResoutActivity);
  }

  /**
   * MyAccountActivity is the first of five screens (with MyAccountActivity01, MySettingActivity01,
   * AboutUsActivity and QRCodeActivity) injected with AccontActivityPresenter.
   */
  @Override
  public void inject(MyAccountActivity myAccountActivity) {
    injectMyAccountActivity(myAccountActivity);
  }

  @Override
  public void inject(DeviceSettingActivity deviceSettingActivity) {
    injectDeviceSettingActivity(deviceSettingActivity);
  }

  @Override
  public void inject(JoinFamilyActivityMy joinFamilyActivityMy) {
    injectJoinFamilyActivityMy(joinFamilyActivityMy);
  }

  @Override
  public void inject(MyAccountSecurity myAccountSecurity) {
    injectMyAccountSecurity(myAccountSecurity);
  }

  @Override
  public void inject(DeleteCountActivity deleteCountActivity) {
    injectDeleteCountActivity(deleteCountActivity);
  }

  @Override
  public void inject(ModifyPhoneActivity modifyPhoneActivity) {
    injectModifyPhoneActivity(modifyPhoneActivity);
  }

  @Override
  public void inject(ChangeMobileActivity changeMobileActivity) {
    injectChangeMobileActivity(changeMobileActivity);
  }

  @Override
  public void inject(BindMobileActivity bindMobileActivity) {
    injectBindMobileActivity(bindMobileActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(WeatherDetailActivity weatherDetailActivity) {
    injectWeatherDetailActivity(weatherDetailActivity);
  }

  @Override
  public void inject(FamilyMemberActivity familyMemberActivity) {
    injectFamilyMemberActivity(familyMemberActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(RNDeviceSettingsActivity rNDeviceSettingsActivity) {
    injectRNDeviceSettingsActivity(rNDeviceSettingsActivity);
  }

  @Override
  public void inject(RNDeviceDataActivity rNDeviceDataActivity) {
    injectRNDeviceDataActivity(rNDeviceDataActivity);
  }

  @Override
  public void inject(DeviceRoomSetting deviceRoomSetting) {
    injectDeviceRoomSetting(deviceRoomSetting);
  }

  @Override
  public void inject(DeviceInformationActivity deviceInformationActivity) {
    injectDeviceInformationActivity(deviceInformationActivity);
  }

  @Override
  public void inject(DevicesAuToActivity devicesAuToActivity) {
    injectDevicesAuToActivity(devicesAuToActivity);
  }

  @Override
  public void inject(DevicesSharedActivity devicesSharedActivity) {
    injectDevicesSharedActivity(devicesSharedActivity);
  }

  @Override
  public void inject(SharedAddActivity sharedAddActivity) {
    injectSharedAddActivity(sharedAddActivity);
  }

  @Override
  public void inject(GroupSettingActivity groupSettingActivity) {
    injectGroupSettingActivity(groupSettingActivity);
  }

  /**
   * MyBaseActivity is handled like any other concrete screen here and receives EmptyPresenter. Its
   * subclasses are not covered by this overload unless they are passed with MyBaseActivity as the
   * static type.
   */
  @Override
  public void inject(MyBaseActivity myBaseActivity) {
    injectMyBaseActivity(myBaseActivity);
  }

  @Override
  public void inject(RNGroupSettingsActivity rNGroupSettingsActivity) {
    injectRNGroupSettingsActivity(rNGroupSettingsActivity);
  }

  /**
   * MemberBindingActivity and BindMemberActivity both resolve to BindMemberActivityPresenter, one
   * new object per call.
   */
  @Override
  public void inject(MemberBindingActivity memberBindingActivity) {
    injectMemberBindingActivity(memberBindingActivity);
  }

  @Override
  public void inject(BindMemberActivity bindMemberActivity) {
    injectBindMemberActivity(bindMemberActivity);
  }

  @Override
  public void inject(MyAccountActivity01 myAccountActivity01) {
    injectMyAccountActivity01(myAccountActivity01);
  }

  @Override
  public void inject(MySettingActivity01 mySettingActivity01) {
    injectMySettingActivity01(mySettingActivity01);
  }

  @Override
  public void inject(AboutUsActivity aboutUsActivity) {
    injectAboutUsActivity(aboutUsActivity);
  }

  @Override
  public void inject(QRCodeActivity qRCodeActivity) {
    injectQRCodeActivity(qRCodeActivity);
  }

  /**
   * Builds the presenter inline with new, so the presenter needs no constructor arguments and
   * takes nothing from the module or AppComponent. The members injector writes it into the
   * instance. The instance is returned so the helpers share one shape, even though the public
   * inject caller ignores it.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  /**
   * Same wiring as injectMainActivity. Changing the presenter for one of the two main screens
   * means editing only its own helper.
   */
  private MainActivity01 injectMainActivity01(MainActivity01 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new MainActivityPresenter());
    return instance;
  }

  /**
   * The only screen that receives SplashActivityPresenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new SplashActivityPresenter());
    return instance;
  }

  /**
   * Each of the LoginActivityPresenter helpers allocates its own presenter. Moving from
   * LoginActivity to RegistActivity therefore does not carry presenter fields across.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private LoginSMSActivity injectLoginSMSActivity(LoginSMSActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private RegistActivity injectRegistActivity(RegistActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private CountryListActivity injectCountryListActivity(CountryListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  /**
   * The only screen wired to AccountConfirmActivityPresenter.
   */
  private AccountConfirmActivity injectAccountConfirmActivity(AccountConfirmActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccountConfirmActivityPresenter());
    return instance;
  }

  /**
   * The EmptyPresenter helpers differ only in parameter type. Each still creates its own
   * EmptyPresenter, so even screens sharing this class never share an object.
   */
  private FamilyIndexActivity injectFamilyIndexActivity(FamilyIndexActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilySettingActivity injectFamilySettingActivity(FamilySettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyRoomListActivity injectFamilyRoomListActivity(FamilyRoomListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyAddRoomActivity injectFamilyAddRoomActivity(FamilyAddRoomActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyRoomSettingActivity injectFamilyRoomSettingActivity(
      FamilyRoomSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyAddActivity injectFamilyAddActivity(FamilyAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyAddRoomForResoutActivity injectFamilyAddRoomForResoutActivity(
      FamilyAddRoomForResoutActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * The first of five AccontActivityPresenter helpers. Give a screen a different presenter by
   * changing only its own helper, since nothing here shares a presenter object.
   */
  private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccontActivityPresenter());
    return instance;
  }

  private DeviceSettingActivity injectDeviceSettingActivity(DeviceSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private JoinFamilyActivityMy injectJoinFamilyActivityMy(JoinFamilyActivityMy instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private MyAccountSecurity injectMyAccountSecurity(MyAccountSecurity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private DeleteCountActivity injectDeleteCountActivity(DeleteCountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ModifyPhoneActivity injectModifyPhoneActivity(ModifyPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ChangeMobileActivity injectChangeMobileActivity(ChangeMobileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private BindMobileActivity injectBindMobileActivity(BindMobileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Password change reuses LoginActivityPresenter rather than EmptyPresenter, unlike the
   * neighbouring account-security screens such as ModifyPhoneActivity and BindMobileActivity.
   */
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private WeatherDetailActivity injectWeatherDetailActivity(WeatherDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FamilyMemberActivity injectFamilyMemberActivity(FamilyMemberActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Screens whose names start with RN are injected exactly like native screens, with a plain
   * EmptyPresenter.
   */
  private RNDeviceSettingsActivity injectRNDeviceSettingsActivity(RNDeviceSettingsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private RNDeviceDataActivity injectRNDeviceDataActivity(RNDeviceDataActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private DeviceRoomSetting injectDeviceRoomSetting(DeviceRoomSetting instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private DeviceInformationActivity injectDeviceInformationActivity(
      DeviceInformationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private DevicesAuToActivity injectDevicesAuToActivity(DevicesAuToActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private DevicesSharedActivity injectDevicesSharedActivity(DevicesSharedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private SharedAddActivity injectSharedAddActivity(SharedAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private GroupSettingActivity injectGroupSettingActivity(GroupSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * The injector is called with a MyBaseActivity, so injectMPresenter accepts this type. That
   * means MyBaseActivity must be a BaseActivity subtype whose presenter type accepts
   * EmptyPresenter.
   */
  private MyBaseActivity injectMyBaseActivity(MyBaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private RNGroupSettingsActivity injectRNGroupSettingsActivity(RNGroupSettingsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private MemberBindingActivity injectMemberBindingActivity(MemberBindingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new BindMemberActivityPresenter());
    return instance;
  }

  private BindMemberActivity injectBindMemberActivity(BindMemberActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new BindMemberActivityPresenter());
    return instance;
  }

  /**
   * MyAccountActivity01 matches MyAccountActivity and gets AccontActivityPresenter, not
   * EmptyPresenter.
   */
  private MyAccountActivity01 injectMyAccountActivity01(MyAccountActivity01 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccontActivityPresenter());
    return instance;
  }

  private MySettingActivity01 injectMySettingActivity01(MySettingActivity01 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccontActivityPresenter());
    return instance;
  }

  /**
   * AboutUsActivity shares the AccontActivityPresenter class with the account screens, but gets a
   * new object.
   */
  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccontActivityPresenter());
    return instance;
  }

  /**
   * The last helper. QRCodeActivity is the fifth and final screen given AccontActivityPresenter.
   */
  private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AccontActivityPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs before construction. Setters can be called in any order and
   * repeated; the last non-null value wins.
   */
  public static final class Builder {
    /**
     * Stays null until set. build() rejects the builder if it is still null.
     */
    private ActivityMainModule activityMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
     * this call rather than later in build().
     */
    public Builder activityMainModule(ActivityMainModule activityMainModule) {
      this.activityMainModule = Preconditions.checkNotNull(activityMainModule);
      return this;
    }

    /**
     * Fails on null the same way. The stored component is only checked and passed on, since
     * initialize does not use it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both fields must have been set. For example, calling builder().activityMainModule(m).build()
     * without appComponent fails on the second check, naming AppComponent.class in the exception.
     */
    public ActivityMainComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. The module
      // is checked first, so if both are missing the error names ActivityMainModule.
      Preconditions.checkBuilderRequirement(activityMainModule, ActivityMainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityMainComponent(activityMainModule, appComponent);
    }
  }
}
