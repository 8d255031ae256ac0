// Stand-in for the Tuya Home SDK's cloud: users, homes, devices, groups, scenes and weather kept in memory, loaded from tuya-cloud.json.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.DashBoardBean;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * One per process. Public methods work synchronously and throw {@link Fail}; the SDK classes wrap
 * them with {@link #call} so that their callbacks arrive on the main thread.
 */
public final class StubCloud {
    public static final String TAG = "TuyaStub";
    private static StubCloud instance;

    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final Data data;
    private final Map<String, String> codes = new HashMap<>();
    private final List<ITuyaHomeChangeListener> homeListeners = new ArrayList<>();
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private long seq = 100000;
    Application app;
    INeedLoginListener needLoginListener;

    private static class Data {
        List<Acct> users = new ArrayList<>();
        List<Home> homes = new ArrayList<>();
        List<DeviceBean> devices = new ArrayList<>();
        List<GroupBean> groups = new ArrayList<>();
        List<SceneBean> scenes = new ArrayList<>();
        Map<String, List<SharedUserInfoBean>> shares = new HashMap<>();
        List<DeviceBean> pairable = new ArrayList<>();
        List<Weather> weather = new ArrayList<>();
        String domain;
        String session;
    }

    private static class Acct extends User {
        String password;
        String wechat;
    }

    private static class Home {
        long homeId;
        String name;
        String geoName;
        double lon;
        double lat;
        List<RoomBean> rooms = new ArrayList<>();
        List<MemberBean> members = new ArrayList<>();
        List<String> inviteCodes = new ArrayList<>();
        List<String> invited = new ArrayList<>();
    }

    private static class Weather {
        double lon;
        double lat;
        WeatherBean sketch;
        List<DashBoardBean> details = new ArrayList<>();
    }

    /** A refused request: code and message go to the callback's onError. */
    public static class Fail extends RuntimeException {
        public final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Op<T> {
        T run();
    }

    public static synchronized StubCloud get() {
        if (instance == null) {
            instance = new StubCloud();
        }
        return instance;
    }

    private StubCloud() {
        String file = System.getProperty("tuya.cloud.data");
        try (InputStream in = file != null ? new FileInputStream(file) : StubCloud.class.getResourceAsStream("/tuya-cloud.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // All state comes from this JSON and stays in memory with nothing written back.
            // Changes end with the process, unlike the Tuya cloud, which keeps accounts, homes and
            // devices on its servers.
            data = gson.fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the Tuya cloud data " + file, e);
        }
    }

    // ---- callback plumbing -------------------------------------------------------------------

    public <T> void call(Op<T> op, Consumer<T> ok, BiConsumer<String, String> err) {
        try {
            // op runs at once on the caller's thread, so its state change or Fail happens before
            // call returns. Only the callback is posted to the main thread, whereas the Tuya SDK
            // makes the request asynchronously over the network.
            T result = op.run();
            main.post(() -> ok.accept(result));
        } catch (Fail f) {
            main.post(() -> err.accept(f.code, f.getMessage()));
        }
    }

    public void run(Runnable op, Runnable ok, BiConsumer<String, String> err) {
        call(() -> {
            op.run();
            return null;
        }, r -> ok.run(), err);
    }

    private void homeEvent(Consumer<ITuyaHomeChangeListener> event) {
        for (ITuyaHomeChangeListener l : homeListeners) {
            main.post(() -> event.accept(l));
        }
    }

    private void devEvent(String devId, Consumer<IDevListener> event) {
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) {
            for (IDevListener l : new ArrayList<>(ls)) {
                main.post(() -> event.accept(l));
            }
        }
    }

    public void addHomeListener(ITuyaHomeChangeListener l) {
        homeListeners.add(l);
        if (data.session != null) {
            for (Home h : data.homes) {
                if (h.invited.contains(data.session)) {
                    main.post(() -> l.onHomeInvite(h.homeId, h.name));
                }
            }
        }
    }

    public void removeHomeListener(ITuyaHomeChangeListener l) {
        homeListeners.remove(l);
    }

    public void addDevListener(String devId, IDevListener l) {
        if (!devListeners.containsKey(devId)) {
            devListeners.put(devId, new ArrayList<>());
        }
        devListeners.get(devId).add(l);
    }

    public void removeDevListener(String devId, IDevListener l) {
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) {
            ls.remove(l);
        }
    }

    void clearListeners() {
        homeListeners.clear();
        devListeners.clear();
        needLoginListener = null;
    }

    private long nextId() {
        return ++seq;
    }

    private <T> T copy(T o, Class<T> type) {
        return gson.fromJson(gson.toJson(o), type);
    }

    private static <T> List<T> pick(List<T> all, Predicate<T> test, Comparator<T> order) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (test.test(t)) {
                out.add(t);
            }
        }
        out.sort(order);
        return out;
    }

    // ---- users and session -------------------------------------------------------------------

    private Acct accountByUid(String uid) {
        for (Acct a : data.users) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private Acct accountByName(String name) {
        for (Acct a : data.users) {
            if (name != null && (name.equals(a.mobile) || name.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    private Acct me() {
        Acct a = data.session == null ? null : accountByUid(data.session);
        if (a == null) {
            INeedLoginListener l = needLoginListener;
            if (l != null) {
                main.post(() -> l.onNeedLogin(app));
            }
            throw new Fail("USER_SESSION_INVALID", "Not signed in");
        }
        return a;
    }

    /** The signed-in user, or null. */
    public User currentUser() {
        return data.session == null ? null : accountByUid(data.session);
    }

    /** The signed-in user; fails when nobody is signed in. */
    public User user() {
        return me();
    }

    /** Makes a 6-digit code for account and type (1 register, 2 login, 3 reset password) and logs it. */
    public String sendVerifyCode(String account, int type) {
        boolean known = accountByName(account) != null;
        if (type == 1 && known) {
            throw new Fail("USER_NAME_IS_EXIST", "The account is already registered");
        }
        if (type != 1 && !known) {
            throw new Fail("USER_NOT_EXISTS", "The account does not exist");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(account + "#" + type, code);
        // The code reaches the user only through this log line, where the Tuya cloud sends it to
        // the phone or mailbox.
        Log.i(TAG, "sendVerifyCode " + account + " type " + type + " code " + code);
        return code;
    }

    private void checkCode(String account, int type, String code) {
        if (code == null || !code.equals(codes.get(account + "#" + type))) {
            throw new Fail("CODE_ERROR", "Wrong verification code");
        }
        codes.remove(account + "#" + type);
    }

    private Acct known(String account) {
        Acct a = accountByName(account);
        if (a == null) {
            throw new Fail("USER_NOT_EXISTS", "The account does not exist");
        }
        return a;
    }

    private User signIn(Acct a) {
        a.sid = UUID.randomUUID().toString();
        data.session = a.uid;
        Log.i(TAG, "signIn " + a.uid);
        return a;
    }

    /** The account as the phone-number calls take it: an e-mail address is no phone number. */
    public String phone(String account) {
        if (account.contains("@")) {
            throw new Fail("PHONE_FORMAT_ERROR", "Not a phone number");
        }
        return account;
    }

    public User loginWithPassword(String account, String password) {
        Acct a = known(account);
        if (!a.password.equals(password)) {
            throw new Fail("USER_PASSWD_WRONG", "Wrong account or password");
        }
        return signIn(a);
    }

    public User loginWithCode(String account, String code) {
        Acct a = known(account);
        checkCode(account, 2, code);
        return signIn(a);
    }

    private static String newUid() {
        return "u" + UUID.randomUUID().toString().substring(0, 8);
    }

    public User loginByWechat(String countryCode, String code) {
        for (Acct a : data.users) {
            if (code.equals(a.wechat)) {
                return signIn(a);
            }
        }
        Acct a = new Acct();
        a.uid = newUid();
        a.wechat = code;
        a.nickName = "WeChat user";
        a.phoneCode = countryCode;
        data.users.add(a);
        return signIn(a);
    }

    public User register(String countryCode, String account, String password, String code, boolean email) {
        if (accountByName(account) != null) {
            throw new Fail("USER_NAME_IS_EXIST", "The account is already registered");
        }
        checkCode(account, 1, code);
        Acct a = new Acct();
        a.uid = newUid();
        a.username = account;
        a.nickName = account;
        a.phoneCode = countryCode;
        a.password = password;
        if (email) {
            a.email = account;
        } else {
            a.mobile = account;
        }
        data.users.add(a);
        return signIn(a);
    }

    public void resetPassword(String account, String code, String password) {
        Acct a = known(account);
        checkCode(account, 3, code);
        a.password = password;
    }

    public void logout() {
        data.session = null;
    }

    public void renameUser(String nickName) {
        if (nickName == null || nickName.trim().isEmpty()) {
            throw new Fail("NICKNAME_EMPTY", "The nickname is empty");
        }
        me().nickName = nickName;
    }

    /** Deletes the signed-in account and its home memberships, and ends the session. */
    public void cancelAccount() {
        Acct a = me();
        data.users.remove(a);
        for (Home h : data.homes) {
            h.members.removeIf(m -> a.uid.equals(m.uid));
        }
        data.session = null;
    }

    public void setUserAvatar(File file) {
        me().headPic = Uri.fromFile(file).toString();
    }

    public void setTempUnit(int unit) {
        me().tempUnit = unit;
    }

    public String domain() {
        me();
        return data.domain;
    }

    // ---- homes, rooms and the data cache -----------------------------------------------------

    private Home home(long homeId) {
        for (Home h : data.homes) {
            if (h.homeId == homeId) {
                return h;
            }
        }
        throw new Fail("HOME_NOT_EXIST", "The home does not exist");
    }

    private static MemberBean member(Home h, String uid) {
        for (MemberBean m : h.members) {
            if (m.uid.equals(uid)) {
                return m;
            }
        }
        return null;
    }

    private HomeBean build(Home h) {
        HomeBean b = new HomeBean();
        b.homeId = h.homeId;
        b.name = h.name;
        b.geoName = h.geoName;
        b.lon = h.lon;
        b.lat = h.lat;
        MemberBean m = data.session == null ? null : member(h, data.session);
        b.role = m == null ? -1 : m.role;
        for (RoomBean r : pick(h.rooms, x -> true, Comparator.comparingInt(x -> x.displayOrder))) {
            b.rooms.add(room(r));
        }
        b.deviceList = homeDevices(h.homeId);
        b.groupList = homeGroups(h.homeId);
        return b;
    }

    private RoomBean room(RoomBean r) {
        RoomBean b = new RoomBean();
        b.roomId = r.roomId;
        b.name = r.name;
        b.displayOrder = r.displayOrder;
        b.deviceList = roomDevices(r.roomId);
        b.groupList = roomGroups(r.roomId);
        return b;
    }

    private RoomBean storedRoom(long roomId) {
        for (Home h : data.homes) {
            for (RoomBean r : h.rooms) {
                if (r.roomId == roomId) {
                    return r;
                }
            }
        }
        return null;
    }

    private RoomBean knownRoom(long roomId) {
        RoomBean r = storedRoom(roomId);
        if (r == null) {
            throw new Fail("ROOM_NOT_EXIST", "The room does not exist");
        }
        return r;
    }

    public HomeBean homeBean(long homeId) {
        for (Home h : data.homes) {
            if (h.homeId == homeId) {
                return build(h);
            }
        }
        return null;
    }

    public RoomBean roomBean(long roomId) {
        RoomBean r = storedRoom(roomId);
        return r == null ? null : room(r);
    }

    public DeviceBean device(String devId) {
        for (DeviceBean d : data.devices) {
            if (d.devId.equals(devId)) {
                return d;
            }
        }
        return null;
    }

    public GroupBean group(long groupId) {
        for (GroupBean g : data.groups) {
            if (g.id == groupId) {
                return g;
            }
        }
        return null;
    }

    public RoomBean deviceRoom(String devId) {
        DeviceBean d = device(devId);
        return d == null ? null : roomBean(d.roomId);
    }

    public RoomBean groupRoom(long groupId) {
        GroupBean g = group(groupId);
        return g == null ? null : roomBean(g.roomId);
    }

    public List<RoomBean> homeRooms(long homeId) {
        HomeBean b = homeBean(homeId);
        return b == null ? new ArrayList<>() : b.rooms;
    }

    public List<DeviceBean> homeDevices(long homeId) {
        return pick(data.devices, d -> d.homeId == homeId, Comparator.comparingInt(d -> d.homeDisplayOrder));
    }

    public List<GroupBean> homeGroups(long homeId) {
        return pick(data.groups, g -> g.homeId == homeId, Comparator.comparingInt(g -> g.homeDisplayOrder));
    }

    public List<DeviceBean> roomDevices(long roomId) {
        return pick(data.devices, d -> d.roomId == roomId, Comparator.comparingInt(d -> d.displayOrder));
    }

    public List<GroupBean> roomGroups(long roomId) {
        return pick(data.groups, g -> g.roomId == roomId, Comparator.comparingInt(g -> g.displayOrder));
    }

    /** The homes the signed-in user belongs to. */
    public List<HomeBean> homeList() {
        Acct me = me();
        List<HomeBean> out = new ArrayList<>();
        for (Home h : data.homes) {
            if (member(h, me.uid) != null) {
                out.add(build(h));
            }
        }
        return out;
    }

    /** A new home owned by the signed-in user, with the named rooms. */
    public HomeBean createHome(String name, double lon, double lat, String geoName, List<String> rooms) {
        Acct me = me();
        Home h = new Home();
        h.homeId = nextId();
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        data.homes.add(h);
        for (String room : rooms) {
            addRoom(h.homeId, room);
        }
        addMember(h, me, 2);
        return build(h);
    }

    public HomeBean homeDetail(long homeId) {
        me();
        return build(home(homeId));
    }

    public void updateHome(long homeId, String name, double lon, double lat, String geoName) {
        Home h = home(homeId);
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        homeEvent(l -> l.onHomeInfoChanged(homeId));
    }

    public void dismissHome(long homeId) {
        Home h = home(homeId);
        for (DeviceBean d : homeDevices(homeId)) {
            unbind(d);
        }
        data.groups.removeIf(g -> g.homeId == homeId);
        data.scenes.removeIf(s -> s.homeId == homeId);
        data.homes.remove(h);
        homeEvent(l -> l.onHomeRemoved(homeId));
    }

    public void sortRooms(long homeId, List<Long> roomIds) {
        for (RoomBean r : home(homeId).rooms) {
            r.displayOrder = roomIds.indexOf(r.roomId);
        }
    }

    public RoomBean addRoom(long homeId, String name) {
        Home h = home(homeId);
        RoomBean r = new RoomBean();
        r.roomId = nextId();
        r.name = name;
        r.displayOrder = h.rooms.size();
        h.rooms.add(r);
        return room(r);
    }

    public void removeRoom(long homeId, long roomId) {
        home(homeId).rooms.remove(knownRoom(roomId));
        for (DeviceBean d : roomDevices(roomId)) {
            d.roomId = 0;
        }
        for (GroupBean g : roomGroups(roomId)) {
            g.roomId = 0;
        }
    }

    public void renameRoom(long roomId, String name) {
        knownRoom(roomId).name = name;
    }

    /** Makes items (in this order) the room's whole content; what was in the room before leaves it. */
    public void moveToRoom(long roomId, List<DeviceAndGroupInRoomBean> items) {
        knownRoom(roomId);
        for (DeviceBean d : roomDevices(roomId)) {
            d.roomId = 0;
        }
        for (GroupBean g : roomGroups(roomId)) {
            g.roomId = 0;
        }
        for (int i = 0; i < items.size(); i++) {
            DeviceAndGroupInRoomBean it = items.get(i);
            if (it.type == BizParentTypeEnum.GROUP.getType()) {
                GroupBean g = group(Long.parseLong(it.id));
                if (g != null) {
                    g.roomId = roomId;
                    g.displayOrder = i;
                }
            } else {
                DeviceBean d = device(it.id);
                if (d != null) {
                    d.roomId = roomId;
                    d.displayOrder = i;
                }
            }
        }
    }

    public void sortInHome(long homeId, List<DeviceAndGroupInHomeBean> items) {
        home(homeId);
        for (int i = 0; i < items.size(); i++) {
            DeviceAndGroupInHomeBean it = items.get(i);
            if (it.bizType == BizParentTypeEnum.GROUP.getType()) {
                GroupBean g = group(Long.parseLong(it.bizId));
                if (g != null) {
                    g.homeDisplayOrder = i;
                }
            } else {
                DeviceBean d = device(it.bizId);
                if (d != null) {
                    d.homeDisplayOrder = i;
                }
            }
        }
    }

    // ---- groups ------------------------------------------------------------------------------

    /** The home's devices of productId; those already in groupId come checked. */
    public List<GroupDeviceBean> groupCandidates(long homeId, long groupId, String productId) {
        GroupBean g = group(groupId);
        List<GroupDeviceBean> out = new ArrayList<>();
        for (DeviceBean d : homeDevices(home(homeId).homeId)) {
            if (Objects.equals(productId, d.productId)) {
                out.add(new GroupDeviceBean(d, g != null && g.devIds.contains(d.devId)));
            }
        }
        return out;
    }

    public long createGroup(long homeId, String productId, String name, List<String> devIds) {
        GroupBean g = new GroupBean();
        g.id = nextId();
        g.name = name;
        g.productId = productId;
        g.homeId = home(homeId).homeId;
        g.devIds = new ArrayList<>(devIds);
        DeviceBean first = devIds.isEmpty() ? null : device(devIds.get(0));
        g.iconUrl = first == null ? null : first.iconUrl;
        g.homeDisplayOrder = homeDevices(homeId).size() + homeGroups(homeId).size();
        data.groups.add(g);
        return g.id;
    }

    public void renameGroup(long groupId, String name) {
        GroupBean g = group(groupId);
        if (g == null) {
            throw new Fail("GROUP_NOT_EXIST", "The group does not exist");
        }
        g.name = name;
    }

    public void dismissGroup(long groupId) {
        if (!data.groups.remove(group(groupId))) {
            throw new Fail("GROUP_NOT_EXIST", "The group does not exist");
        }
    }

    // ---- devices -----------------------------------------------------------------------------

    private DeviceBean knownDevice(String devId) {
        DeviceBean d = device(devId);
        if (d == null) {
            throw new Fail("DEVICE_NOT_EXIST", "The device does not exist");
        }
        return d;
    }

    public void renameDevice(String devId, String name) {
        knownDevice(devId).name = name;
        devEvent(devId, l -> l.onDevInfoUpdate(devId));
    }

    public void setDeviceIcon(String devId, File file) {
        knownDevice(devId).iconUrl = Uri.fromFile(file).toString();
        devEvent(devId, l -> l.onDevInfoUpdate(devId));
    }

    /** Unbinds the device from its home; it can then be paired again. */
    public void removeDevice(String devId) {
        unbind(knownDevice(devId));
        devEvent(devId, l -> l.onRemoved(devId));
    }

    private void unbind(DeviceBean d) {
        data.devices.remove(d);
        for (GroupBean g : data.groups) {
            g.devIds.remove(d.devId);
        }
        data.shares.remove(d.devId);
        d.homeId = 0;
        d.roomId = 0;
        data.pairable.add(d);
    }

    /** Adds every device that pairing can find to the home (no room yet); returns their devIds. */
    public List<String> pairDevices(long homeId) {
        int order = homeDevices(home(homeId).homeId).size() + homeGroups(homeId).size();
        List<String> ids = new ArrayList<>();
        // Every device waiting in the pairable list joins the home at once. There is no scan or
        // choice of device as in Tuya's pairing flow.
        for (DeviceBean d : data.pairable) {
            d.homeId = homeId;
            d.homeDisplayOrder = order++;
            data.devices.add(d);
            ids.add(d.devId);
        }
        data.pairable.clear();
        Log.i(TAG, "pairDevices " + homeId + " " + ids);
        return ids;
    }

    public List<SharedUserInfoBean> shareUsers(String devId) {
        me();
        List<SharedUserInfoBean> users = data.shares.get(devId);
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /** Shares the devices with a registered account. */
    public SharedUserInfoBean addShare(String account, List<String> devIds) {
        me();
        Acct a = known(account);
        SharedUserInfoBean u = new SharedUserInfoBean();
        u.memeberId = nextId();
        u.remarkName = a.nickName;
        u.mobile = account;
        u.iconUrl = a.headPic;
        for (String devId : devIds) {
            knownDevice(devId);
            if (!data.shares.containsKey(devId)) {
                data.shares.put(devId, new ArrayList<>());
            }
            data.shares.get(devId).add(u);
        }
        return u;
    }

    public void removeShare(String devId, long memberId) {
        List<SharedUserInfoBean> users = data.shares.get(devId);
        if (users == null || !users.removeIf(u -> u.memeberId == memberId)) {
            throw new Fail("SHARE_NOT_EXIST", "The device is not shared with this user");
        }
    }

    // ---- weather -----------------------------------------------------------------------------

    private Weather weatherAt(double lon, double lat) {
        Weather best = null;
        double bestDist = 0;
        for (Weather w : data.weather) {
            double dist = (w.lon - lon) * (w.lon - lon) + (w.lat - lat) * (w.lat - lat);
            if (best == null || dist < bestDist) {
                best = w;
                bestDist = dist;
            }
        }
        if (best == null) {
            throw new Fail("WEATHER_NOT_FOUND", "No weather for this location");
        }
        return best;
    }

    public WeatherBean weatherSketch(double lon, double lat) {
        return copy(weatherAt(lon, lat).sketch, WeatherBean.class);
    }

    /** The first limit figures for the home's location; units "tempUnit" 2 turns ℃ into ℉. */
    public List<DashBoardBean> weatherDetail(long homeId, int limit, Map<String, Object> units) {
        Home h = home(homeId);
        boolean fahrenheit = units != null && "2".equals(String.valueOf(units.get("tempUnit")));
        List<DashBoardBean> out = new ArrayList<>();
        for (DashBoardBean d : weatherAt(h.lon, h.lat).details) {
            if (out.size() == limit) {
                break;
            }
            DashBoardBean c = copy(d, DashBoardBean.class);
            if (fahrenheit && "℃".equals(c.unit)) {
                c.value = String.valueOf(Math.round(Double.parseDouble(c.value) * 9 / 5 + 32));
                c.unit = "℉";
            }
            out.add(c);
        }
        return out;
    }

    // ---- members and invitations -------------------------------------------------------------

    public List<MemberBean> members(long homeId) {
        me();
        List<MemberBean> out = new ArrayList<>();
        for (MemberBean m : home(homeId).members) {
            MemberBean c = copy(m, MemberBean.class);
            Acct a = accountByUid(m.uid);
            if (a != null) {
                c.account = a.mobile != null ? a.mobile : a.email;
                c.headPic = a.headPic;
            }
            out.add(c);
        }
        return out;
    }

    private MemberBean memberById(long memberId) {
        for (Home h : data.homes) {
            for (MemberBean m : h.members) {
                if (m.memberId == memberId) {
                    return m;
                }
            }
        }
        throw new Fail("MEMBER_NOT_EXIST", "The member does not exist");
    }

    private void addMember(Home h, Acct a, int role) {
        MemberBean m = new MemberBean();
        m.memberId = nextId();
        m.homeId = h.homeId;
        m.uid = a.uid;
        m.nickName = a.nickName;
        m.role = role;
        m.admin = role > 0;
        h.members.add(m);
        homeEvent(l -> l.onHomeAdded(h.homeId));
    }

    /** A new invitation code for the home; joinHome accepts it. */
    public InviteMessageBean invite(long homeId) {
        me();
        Home h = home(homeId);
        String code = Long.toString(1000000 + random.nextInt(9000000), 36).toUpperCase(Locale.US);
        h.inviteCodes.add(code);
        Log.i(TAG, "invitation " + homeId + " code " + code);
        InviteMessageBean b = new InviteMessageBean();
        b.invitationCode = code;
        b.invitationMsgContent = "Join my home \"" + h.name + "\" with the invitation code " + code;
        return b;
    }

    public void joinHome(String code) {
        Acct me = me();
        for (Home h : data.homes) {
            if (h.inviteCodes.contains(code)) {
                if (member(h, me.uid) != null) {
                    throw new Fail("MEMBER_EXISTS", "You are already a member of this home");
                }
                addMember(h, me, 0);
                return;
            }
        }
        throw new Fail("INVITE_CODE_INVALID", "Invalid invitation code");
    }

    /** The home invites a registered account; a signed-in invitee's listeners hear of it at once. */
    public void inviteAccount(long homeId, String account) {
        Home h = home(homeId);
        Acct a = known(account);
        h.invited.add(a.uid);
        if (a.uid.equals(data.session)) {
            homeEvent(l -> l.onHomeInvite(homeId, h.name));
        }
    }

    public void processInvitation(long homeId, boolean accept) {
        Acct me = me();
        Home h = home(homeId);
        if (!h.invited.remove(me.uid)) {
            throw new Fail("INVITATION_NOT_EXIST", "No invitation to this home");
        }
        if (accept) {
            addMember(h, me, 0);
        }
    }

    public void removeMember(long memberId) {
        MemberBean m = memberById(memberId);
        home(m.homeId).members.remove(m);
        if (m.uid.equals(data.session)) {
            homeEvent(l -> l.onHomeRemoved(m.homeId));
        }
    }

    private static void setAdmin(MemberBean m, boolean admin) {
        if (m.role != 2) {
            m.role = admin ? 1 : 0;
        }
        m.admin = admin || m.role == 2;
    }

    public void updateMember(long memberId, String name, boolean admin) {
        MemberBean m = memberById(memberId);
        m.nickName = name;
        setAdmin(m, admin);
    }

    public void updateMemberRole(long memberId, boolean admin) {
        setAdmin(memberById(memberId), admin);
    }

    /** Sets the member's role; role 2 hands the home over and the old owner becomes an admin. */
    public void updateMember(MemberWrapperBean w) {
        MemberBean m = memberById(w.memberId);
        if (w.role == 2) {
            for (MemberBean o : home(m.homeId).members) {
                if (o.role == 2) {
                    o.role = 1;
                }
            }
        }
        m.role = w.role;
        m.admin = w.admin || w.role > 0;
    }

    // ---- scenes ------------------------------------------------------------------------------

    private SceneBean scene(String sceneId) {
        for (SceneBean s : data.scenes) {
            if (s.id.equals(sceneId)) {
                return s;
            }
        }
        throw new Fail("SCENE_NOT_EXIST", "The scene does not exist");
    }

    public List<SceneBean> scenes(long homeId) {
        me();
        home(homeId);
        return pick(data.scenes, s -> s.homeId == homeId, Comparator.comparingInt(s -> s.order));
    }

    /** The home's scenes whose actions or conditions involve the device. */
    public List<SceneBean> deviceScenes(long homeId, String devId) {
        List<SceneBean> out = new ArrayList<>();
        for (SceneBean s : scenes(homeId)) {
            boolean uses = false;
            if (s.actions != null) {
                for (SceneTask t : s.actions) {
                    uses |= devId.equals(t.entityId);
                }
            }
            if (s.conditions != null) {
                for (SceneCondition c : s.conditions) {
                    uses |= devId.equals(c.entityId);
                }
            }
            if (uses) {
                out.add(s);
            }
        }
        return out;
    }

    public void sortScenes(long homeId, List<String> sceneIds) {
        for (SceneBean s : scenes(homeId)) {
            int i = sceneIds.indexOf(s.id);
            if (i >= 0) {
                s.order = i;
            }
        }
    }

    /** Runs the scene: each action's executorProperty is written into its device's dps. */
    public void runScene(String sceneId) {
        SceneBean s = scene(sceneId);
        Log.i(TAG, "executeScene " + sceneId);
        if (s.actions == null) {
            return;
        }
        for (SceneTask t : s.actions) {
            DeviceBean d = device(t.entityId);
            if (d != null && t.executorProperty != null) {
                d.dps.putAll(t.executorProperty);
                String dps = gson.toJson(t.executorProperty);
                devEvent(d.devId, l -> l.onDpUpdate(d.devId, dps));
            }
        }
    }

    public void enableScene(String sceneId, boolean enabled) {
        scene(sceneId).enabled = enabled;
    }
}
