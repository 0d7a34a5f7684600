/*
 * Part of the backend stand-in (see StubServer): the mine area. A user's shop (its profile, kept
 * in audit until the back office decides, its main models and its staff), the shop's cars (the
 * user's published cars, each in a sale state: on sale once published, taken off and put back,
 * deleted when off), the cars the user viewed, the collected dealers, the transfer persons, and
 * the older "my car sources" lists over the same cars. The back office grades a user's credit
 * level, assigns a role and audits a shop through the public calls below.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MineEndpoints {

    /** A car's sale state, numbered as the shop screens number their lists. */
    static final int ON_SALE = 1;
    static final int IN_AUDIT = 2;
    static final int NOT_PASSED = 3;
    static final int SOLD = 4;
    static final int OFF_SALE = 5;

    private static final String[] LEVEL_NAMES = {"白银", "黄金", "钻石", "皇冠"};

    /** One user's mine-area records. */
    static class Mine {
        Shop shop;
        final List<Integer> mainModels = new ArrayList<>();
        final List<Staff> staff = new ArrayList<>();
        /** Viewed car id to the time of the last view, the newest first. */
        final Map<Integer, Long> views = new LinkedHashMap<>();
        final List<TransferPerson> transferPersons = new ArrayList<>();
    }

    /** The shop's profile, in the fields the shop data screen reads. */
    static class Shop {
        String storeName;
        String linkman;
        String phone;
        int provinceID;
        String provinceName;
        int cityID;
        String cityName;
        int countyID;
        String countyName;
        String address;
        String summary;
        String originalStoreFirstPhoto;
        List<String> originalStorePhotos = new ArrayList<>();
        /** 0 in audit, 1 passed (or nothing sent yet), 2 refused with the remark. */
        int storeCStatus = 1;
        String remark;
    }

    static class Staff {
        int userID;
        String userName;
        String phone;
        int identity;
        /** 0 until the invited member activates the account. */
        int status;
    }

    static class TransferPerson {
        String name;
        String idcard;
        String mobile;
        /** 0 in audit, 2 refused. */
        Integer auditStatus = 0;
    }

    private MineEndpoints() {
    }

    /** The back office grades the user's credit level (1 白银, 2 黄金, 3 钻石, 4 皇冠). */
    public static void grade(StubServer server, String mobile, int level) {
        Store.User user = server.store.usersByMobile.get(mobile);
        user.level = level;
        user.levelName = LEVEL_NAMES[level - 1];
    }

    /** The back office gives the user a role (1 dealer, 5, 6, 7...). */
    public static void assignRole(StubServer server, String mobile, int roleID) {
        server.store.usersByMobile.get(mobile).roleID = roleID;
    }

    /** The back office passes the shop profile the user sent, or refuses it with a remark. */
    public static void auditShop(StubServer server, String mobile, String refusal) {
        Shop shop = mine(server, server.store.usersByMobile.get(mobile)).shop;
        shop.storeCStatus = refusal == null ? 1 : 2;
        shop.remark = refusal;
    }

    /** The sale state of a published car: on sale unless its owner or the back office moved it. */
    static int state(StubServer server, TradeEndpoints.Car car) {
        return car.state;
    }

    /** Records that the user viewed the car, for the viewing history. */
    static void viewed(StubServer server, Store.User user, int carID) {
        Map<Integer, Long> views = mine(server, user).views;
        views.remove(carID);
        Map<Integer, Long> newest = new LinkedHashMap<>();
        newest.put(carID, System.currentTimeMillis());
        newest.putAll(views);
        views.clear();
        views.putAll(newest);
    }

    static int viewCount(StubServer server, Store.User user) {
        return mine(server, user).views.size();
    }

    private static Mine mine(StubServer server, Store.User user) {
        return server.store.mine.computeIfAbsent(user.id, id -> new Mine());
    }

    static void register(final StubServer server) {
        registerShop(server);
        registerShopCars(server);
        registerShopPeople(server);
        registerLists(server);
    }

    private static void registerShop(final StubServer server) {
        server.onSignedIn("GET", "/mine/store/information", (call, user) -> {
            Shop shop = mine(server, user).shop;
            return Answer.ok(shop == null ? new Shop() : shop);
        });
        server.onSignedIn("POST", "/mine/store/edit", (call, user) -> {
            Shop shop = new Shop();
            String folder = "/store/" + user.id + "/";
            shop.originalStoreFirstPhoto = call.param("storeFirstPhoto") != null
                    ? folder + call.param("storeFirstPhoto") : call.param("originalStoreFirstPhoto");
            if (shop.originalStoreFirstPhoto == null || call.param("storeName") == null) {
                return Answer.fail(0, "请填写店铺名称并上传店铺照片");
            }
            shop.originalStorePhotos.add(shop.originalStoreFirstPhoto);
            addAll(shop.originalStorePhotos, call.params.get("originalStorePhotos"), "");
            addAll(shop.originalStorePhotos, call.params.get("storePhotos"), folder);
            shop.storeName = call.param("storeName");
            shop.linkman = call.param("linkman");
            shop.phone = call.param("phone");
            shop.provinceID = intParam(call, "provinceID");
            shop.cityID = intParam(call, "cityID");
            shop.countyID = intParam(call, "countyID");
            shop.provinceName = server.regionName(shop.provinceID);
            shop.cityName = server.regionName(shop.cityID);
            shop.countyName = server.regionName(shop.countyID);
            shop.address = call.param("address");
            shop.summary = call.param("summary");
            shop.storeCStatus = 0;
            mine(server, user).shop = shop;
            user.isModify = 1;
            return new Answer(1, "店铺资料已提交审核", null);
        });
        server.onSignedIn("GET", "/mine/store/index", (call, user) -> {
            Shop shop = mine(server, user).shop;
            int[] counts = new int[6];
            for (TradeEndpoints.Car car : cars(server, user)) {
                counts[state(server, car)]++;
            }
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("storeName", shop == null ? null : shop.storeName);
            index.put("storeOwner", user.nickname);
            index.put("storeOwnerID", user.id);
            index.put("storePhoto", shop == null ? null : shop.originalStoreFirstPhoto);
            index.put("saleCarNum", counts[ON_SALE]);
            index.put("auditingCarNum", counts[IN_AUDIT]);
            index.put("notPassCarNum", counts[NOT_PASSED]);
            index.put("soldCarNum", counts[SOLD]);
            index.put("downCarNum", counts[OFF_SALE]);
            return Answer.ok(index);
        });
        server.onSignedIn("GET", "/mine/store/mainModel/list", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int modelID : mine(server, user).mainModels) {
                JsonObject model = server.reference("model", "id", modelID);
                JsonObject brand = server.reference("brand", "id", model.get("brandID").getAsInt());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("modelID", modelID);
                row.put("modelName", model.get("name").getAsString());
                row.put("brandName", brand.get("name").getAsString());
                row.put("logoUrl", brand.get("logo").getAsString());
                rows.add(row);
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("POST", "/mine/store/mainModel/add", (call, user) -> {
            int modelID = intParam(call, "modelID");
            List<Integer> models = mine(server, user).mainModels;
            if (server.reference("model", "id", modelID) == null) {
                return Answer.fail(0, "车型不存在");
            }
            if (models.contains(modelID)) {
                return Answer.fail(0, "该车型已是主营车型");
            }
            models.add(modelID);
            return new Answer(1, "添加成功", null);
        });
        server.onSignedIn("POST", "/mine/store/mainModel/delete", (call, user) -> {
            for (int modelID : intParams(call, "modelIDs")) {
                mine(server, user).mainModels.remove(Integer.valueOf(modelID));
            }
            return new Answer(1, "删除成功", null);
        });
    }

    private static void registerShopCars(final StubServer server) {
        String[] lists = {null, "saleList", "auditList", "notPassList", "soldList", "downList"};
        for (int state = ON_SALE; state <= OFF_SALE; state++) {
            final int listed = state;
            server.onSignedIn("GET", "/mine/store/car/" + lists[state], (call, user) -> {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (TradeEndpoints.Car car : cars(server, user)) {
                    if (state(server, car) == listed && fits(call, "userID", car.custID)
                            && fits(call, "brandID", car.brandID)) {
                        Map<String, Object> row = car.listRow();
                        row.put("saleTimeStatus", "发布于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(car.publishTime)));
                        row.put("enterName", car.custName);
                        rows.add(row);
                    }
                }
                return TradeEndpoints.page(call, rows);
            });
        }
        server.onSignedIn("GET", "/mine/store/brand/selectlist", (call, user) -> {
            Set<Integer> brandIDs = new LinkedHashSet<>();
            for (TradeEndpoints.Car car : cars(server, user)) {
                if (state(server, car) == intParam(call, "carStatus")) {
                    brandIDs.add(car.brandID);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int brandID : brandIDs) {
                JsonObject brand = server.reference("brand", "id", brandID);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("brandID", brandID);
                row.put("brandName", brand.get("name").getAsString());
                row.put("fcode", brand.get("code").getAsString());
                row.put("logoUrl", brand.get("logo").getAsString());
                rows.add(row);
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("GET", "/mine/store/car/detail", (call, user) -> {
            TradeEndpoints.Car car = ownCar(server, user, intParam(call, "id"));
            if (car == null) {
                return Answer.fail(0, "车源不存在");
            }
            JsonObject detail = server.gson.toJsonTree(car).getAsJsonObject();
            detail.addProperty("isAllowOperate", state(server, car) == SOLD ? 0 : 1);
            return Answer.ok(detail);
        });
        StubServer.UserEndpoint up = (call, user) -> move(server, user, intParam(call, "carID"), OFF_SALE, ON_SALE, "上架成功");
        StubServer.UserEndpoint down = (call, user) -> move(server, user, intParam(call, "carID"), ON_SALE, OFF_SALE, "下架成功");
        server.onSignedIn("PUT", "/mine/store/car/up", up);
        server.onSignedIn("PUT", "/mine/store/car/down", down);
        server.onSignedIn("PUT", "/mine/car/sell/up", up);
        server.onSignedIn("PUT", "/mine/car/sell/down", down);
        server.onSignedIn("DELETE", "/mine/car/sell/delete", (call, user) -> {
            TradeEndpoints.Car car = ownCar(server, user, intParam(call, "carID"));
            if (car == null) {
                return Answer.fail(0, "车源不存在");
            }
            if (state(server, car) == ON_SALE || state(server, car) == IN_AUDIT) {
                return Answer.fail(0, "在售或审核中的车辆不能删除");
            }
            server.store.cars.remove(car);
            for (Store.User other : server.store.usersByMobile.values()) {
                other.collectedCars.remove(Integer.valueOf(car.id));
                mine(server, other).views.remove(car.id);
            }
            return new Answer(1, "删除成功", null);
        });
        // The older "my car sources" lists: the same cars with their audit and sale flags.
        server.onSignedIn("GET", "/mine/car/sell/upList", (call, user) -> sellList(server, call, user, true));
        server.onSignedIn("GET", "/mine/car/sell/all", (call, user) -> sellList(server, call, user, false));
    }

    private static void registerShopPeople(final StubServer server) {
        server.onSignedIn("GET", "/mine/store/user/identityList", (call, user) ->
                Answer.ok(server.referenceData.getAsJsonArray("staffIdentity")));
        server.onSignedIn("GET", "/mine/store/user/userList", (call, user) -> {
            List<Staff> people = new ArrayList<>();
            Staff owner = new Staff();
            owner.userID = user.id;
            owner.userName = user.nickname;
            owner.phone = user.mobile;
            owner.status = 1;
            people.add(owner);
            people.addAll(mine(server, user).staff);
            return Answer.ok(people);
        });
        server.onSignedIn("GET", "/mine/store/user/selectList", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(userRow(user.id, user.nickname));
            for (Staff member : mine(server, user).staff) {
                rows.add(userRow(member.userID, member.userName));
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("POST", "/mine/store/user/add", (call, user) -> {
            List<Staff> staff = mine(server, user).staff;
            String phone = call.param("phone");
            if (server.reference("staffIdentity", "value", intParam(call, "identity")) == null) {
                return Answer.fail(0, "请选择人员身份");
            }
            for (Staff member : staff) {
                if (member.phone.equals(phone)) {
                    return Answer.fail(0, "该手机号已是店铺成员");
                }
            }
            Staff member = new Staff();
            member.userID = server.store.nextStaffID++;
            member.userName = call.param("userName");
            member.phone = phone;
            member.identity = intParam(call, "identity");
            staff.add(member);
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/store/user/delete", (call, user) -> {
            List<Integer> ids = intParams(call, "userIDs");
            mine(server, user).staff.removeIf(member -> ids.contains(member.userID));
            return new Answer(1, "删除成功", null);
        });
    }

    private static void registerLists(final StubServer server) {
        server.onSignedIn("GET", "/mine/view/list", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> view : mine(server, user).views.entrySet()) {
                Map<String, Object> row = TradeEndpoints.find(server.store.cars, view.getKey()).collectedRow();
                row.put("viewDate", view.getValue());
                rows.add(row);
            }
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("POST", "/mine/view/delete", (call, user) -> {
            for (int carID : intParams(call, "carID")) {
                mine(server, user).views.remove(carID);
            }
            return new Answer(1, "删除成功", null);
        });
        server.onSignedIn("GET", "/mine/collection/cust/list", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int custID : user.collectedCusts) {
                for (Store.User dealer : server.store.usersByMobile.values()) {
                    if (dealer.id == custID) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("custID", dealer.id);
                        row.put("custName", dealer.nickname);
                        row.put("custMobile", dealer.mobile);
                        rows.add(row);
                    }
                }
            }
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("GET", "/mine/custPerson/list", (call, user) -> {
            List<TransferPerson> rows = new ArrayList<>();
            for (TransferPerson person : mine(server, user).transferPersons) {
                if (fits(call, "auditStatus", person.auditStatus)) {
                    rows.add(person);
                }
            }
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("POST", "/mine/custPerson/add", (call, user) -> {
            TransferPerson person = new TransferPerson();
            person.name = call.param("name");
            person.mobile = call.param("mobile");
            person.idcard = call.param("idcard");
            if (person.mobile == null || !person.mobile.matches("1\\d{10}")) {
                return Answer.fail(0, "请输入正确的手机号码");
            }
            if (person.idcard == null || !person.idcard.matches("\\d{17}[\\dXx]")) {
                return Answer.fail(0, "身份证号码不正确");
            }
            for (TransferPerson other : mine(server, user).transferPersons) {
                if (other.idcard.equalsIgnoreCase(person.idcard)) {
                    return Answer.fail(0, "该过户人已添加");
                }
            }
            mine(server, user).transferPersons.add(0, person);
            return Answer.ok(null);
        });
    }

    /** The legacy lists: all the user's cars, or those on sale, with their audit and sale flags. */
    private static Answer sellList(StubServer server, StubServer.Call call, Store.User user, boolean onSaleOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (TradeEndpoints.Car car : cars(server, user)) {
            int state = state(server, car);
            if (!onSaleOnly || state == ON_SALE) {
                Map<String, Object> row = car.listRow();
                row.put("brandID", car.brandID);
                row.put("modelID", car.modelID);
                row.put("styleID", car.styleID);
                row.put("saleAuditStatus", state == IN_AUDIT ? 0 : state == NOT_PASSED ? 2 : 1);
                row.put("saleStatus", state == OFF_SALE ? 0 : 1);
                rows.add(row);
            }
        }
        return TradeEndpoints.page(call, rows);
    }

    private static Answer move(StubServer server, Store.User user, int carID, int from, int to, String done) {
        TradeEndpoints.Car car = ownCar(server, user, carID);
        if (car == null || state(server, car) != from) {
            return Answer.fail(0, to == ON_SALE ? "该车辆不能上架" : "该车辆不在售");
        }
        car.state = to;
        return new Answer(1, done, null);
    }

    /** The cars the user has published, newest first. */
    static List<TradeEndpoints.Car> cars(StubServer server, Store.User user) {
        List<TradeEndpoints.Car> cars = new ArrayList<>();
        for (TradeEndpoints.Car car : server.store.cars) {
            if (car.custID == user.id) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** The user's own published car of that id, or null. */
    static TradeEndpoints.Car ownCar(StubServer server, Store.User user, int carID) {
        TradeEndpoints.Car car = TradeEndpoints.find(server.store.cars, carID);
        return car == null || car.custID != user.id ? null : car;
    }

    private static Map<String, Object> userRow(int userID, String userName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userID", userID);
        row.put("userName", userName);
        return row;
    }

    private static void addAll(List<String> photos, List<String> names, String folder) {
        if (names != null) {
            for (String name : names) {
                photos.add(folder + name);
            }
        }
    }

    private static int intParam(StubServer.Call call, String name) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static List<Integer> intParams(StubServer.Call call, String name) {
        List<Integer> values = new ArrayList<>();
        List<String> texts = call.params.get(name);
        if (texts != null) {
            for (String text : texts) {
                values.add((int) Double.parseDouble(text));
            }
        }
        return values;
    }

    private static boolean fits(StubServer.Call call, String name, int value) {
        return call.param(name) == null || intParam(call, name) == value;
    }
}
