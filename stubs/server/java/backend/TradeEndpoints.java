/*
 * Part of the backend stand-in (see StubServer): the trade's car sources. A signed-in user
 * publishes a car (its names come from the reference data, its first photo is the list's
 * photo) and edits it later; the list answers the cars on sale (see MineEndpoints) that fit the
 * filters the app sends, newest first, a page at a time; the detail answers the car as published,
 * with its seller, and records the view in a signed-in user's history. A dealer's shop answers its
 * owner and the cars on sale. A user collects cars and dealers, lists the collected cars and
 * cancels them; the mine page counts them, the viewed cars and the orders with the balance.
 */
package backend;

import backend.StubServer.Answer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeEndpoints {

    /** One published car, in the detail's field names; the lists answer rows made from it. */
    static class Car {
        int id;
        int brandID;
        String brandName;
        int modelID;
        String modelName;
        int styleID;
        String styleName;
        int colorID;
        String colorName;
        int carEmissionsValue;
        String carEmissions;
        Integer kmNum;
        Double price;
        Long firstRegDate;
        Long publishTime;
        String carDesc;
        String voice;
        String drivingLicense;
        String vin;
        String engineNo;
        String owner;
        List<String> photo = new ArrayList<>();
        int custID;
        String custName;
        String custMobile;
        transient int provinceID;
        transient int cityID;
        /** As the shop's lists name them: 1 on sale, 2 in audit, 3 not passed, 4 sold, 5 off the shelves. */
        transient int state = ON_SALE;

        /** The row of the trade list (its first photo, the publishing day). */
        Map<String, Object> listRow() {
            Map<String, Object> row = row("id");
            row.put("publishTimeString", new SimpleDateFormat("yyyy-MM-dd").format(new Date(publishTime)));
            return row;
        }

        /** The row of a user's collection. */
        Map<String, Object> collectedRow() {
            return row("carID");
        }

        private Map<String, Object> row(String idName) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(idName, id);
            row.put("brandName", brandName);
            row.put("modelName", modelName);
            row.put("styleName", styleName);
            row.put("photo", photo.isEmpty() ? null : photo.get(0));
            row.put("kmNum", kmNum);
            row.put("firstRegDate", firstRegDate);
            row.put("price", price);
            return row;
        }
    }

    static final int ON_SALE = 1;

    private TradeEndpoints() {
    }

    static void register(StubServer server) {
        final List<Car> cars = server.store.cars;
        registerShop(server);
        server.onSignedIn("POST", "/business/car/publish", (call, user) -> {
            Car car = new Car();
            car.id = cars.size() + 1;
            readCar(server, call, car);
            car.publishTime = System.currentTimeMillis();
            car.custID = user.id;
            car.custName = user.nickname;
            car.custMobile = user.mobile;
            car.provinceID = user.provinceID;
            car.cityID = user.cityID;
            cars.add(0, car);
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/mine/car/toUpdate", (call, user) -> {
            Car car = find(cars, intParam(call, "id"));
            return car == null || car.custID != user.id ? Answer.fail(0, "车源不存在") : Answer.ok(car);
        });
        server.onSignedIn("POST", "/mine/car/update", (call, user) -> {
            Car car = find(cars, intParam(call, "carID"));
            if (car == null || car.custID != user.id) {
                return Answer.fail(0, "车源不存在");
            }
            readCar(server, call, car);
            return Answer.ok(null);
        });
        server.on("GET", "/business/car/detail", call -> {
            Car car = find(cars, intParam(call, "carID"));
            if (car != null && call.user() != null) {
                MineEndpoints.viewed(server, call.user(), car.id);
            }
            return car == null ? Answer.fail(0, "车源不存在") : Answer.ok(car);
        });
        server.onSignedIn("POST", "/mine/collection/car/collect", (call, user) -> {
            int id = intParam(call, "carID");
            if (find(cars, id) == null) {
                return Answer.fail(0, "车源不存在");
            }
            if (!user.collectedCars.contains(id)) {
                user.collectedCars.add(0, id);
            }
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/collection/car/cancel", (call, user) -> {
            List<String> ids = call.params.get("carID");
            if (ids != null) {
                for (String id : ids) {
                    user.collectedCars.remove(Integer.valueOf((int) Double.parseDouble(id)));
                }
            }
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/mine/index", (call, user) -> {
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("balance", user.balance);
            mine.put("collectCarNumber", user.collectedCars.size());
            mine.put("collectCustNumber", user.collectedCusts.size());
            mine.put("viewNumber", MineEndpoints.viewCount(server, user));
            mine.put("buyOrderNumber", OrderEndpoints.count(server, user, true));
            mine.put("sellOrderNumber", OrderEndpoints.count(server, user, false));
            return Answer.ok(mine);
        });
        server.onSignedIn("GET", "/mine/collection/car/list", (call, user) -> {
            List<Map<String, Object>> collected = new ArrayList<>();
            for (int id : user.collectedCars) {
                collected.add(find(cars, id).collectedRow());
            }
            return page(call, collected);
        });
        server.on("GET", "/business/car/list", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Car car : cars) {
                if (car.state == ON_SALE && fits(call, "brandID", car.brandID) && fits(call, "modelID", car.modelID)
                        && fits(call, "styleID", car.styleID) && fits(call, "provinceID", car.provinceID)
                        && fits(call, "cityID", car.cityID)
                        && within(call, "minPrice", "maxPrice", car.price)
                        && within(call, "minKmNum", "maxKmNum", car.kmNum)) {
                    found.add(car.listRow());
                }
            }
            return page(call, found);
        });
    }

    /** The shop of one dealer and its cars on sale; favouring the dealer (46/48) collects it. */
    private static void registerShop(StubServer server) {
        final List<Car> cars = server.store.cars;
        server.on("GET", "/business/store/detail", call -> {
            Store.User owner = server.store.userById(intParam(call, "custID"));
            if (owner == null) {
                return Answer.fail(0, "店铺不存在");
            }
            Store.User user = call.user();
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("storeOwnerID", owner.id);
            shop.put("storeName", owner.nickname);
            shop.put("storeOwner", owner.name == null ? owner.nickname : owner.name);
            shop.put("levelName", "");
            shop.put("linkman", owner.mobile);
            shop.put("phone", owner.mobile);
            shop.put("tradeAddress", OrderEndpoints.regionName(server, owner.provinceID) + OrderEndpoints.regionName(server, owner.cityID));
            shop.put("isCollect", user != null && user.collectedCusts.contains(owner.id) ? 1 : 0);
            shop.put("storePhotos", new String[0]);
            return Answer.ok(shop);
        });
        server.on("GET", "/common/cust/car/sellList", call -> {
            int custID = intParam(call, "custID");
            List<Map<String, Object>> onSale = new ArrayList<>();
            for (Car car : cars) {
                if (car.custID == custID && car.state == ON_SALE) {
                    onSale.add(car.listRow());
                }
            }
            return page(call, onSale);
        });
        server.onSignedIn("POST", "/mine/collection/cust/collect", (call, user) -> {
            int custID = intParam(call, "custID");
            if (server.store.userById(custID) == null) {
                return Answer.fail(0, "车商不存在");
            }
            if (!user.collectedCusts.contains(custID)) {
                user.collectedCusts.add(0, custID);
            }
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/collection/cust/cancel", (call, user) -> {
            List<String> ids = call.params.get("custID");
            if (ids != null) {
                for (String id : ids) {
                    user.collectedCusts.remove(Integer.valueOf((int) Double.parseDouble(id)));
                }
            }
            return Answer.ok(null);
        });
    }

    /**
     * The car's fields from a publish (31) or an update (98): a photo, voice or licence already
     * stored comes back as its path ("original..."), a new one as a file; the cover goes first.
     */
    private static void readCar(StubServer server, StubServer.Call call, Car car) {
        car.brandID = intParam(call, "brandID");
        car.modelID = intParam(call, "modelID");
        car.styleID = intParam(call, "styleID");
        car.brandName = server.referenceName("brand", car.brandID);
        car.modelName = server.referenceName("model", car.modelID);
        car.styleName = server.referenceName("style", car.styleID);
        car.colorID = intParam(call, "colorID");
        car.colorName = car.colorID == 0 ? null : server.referenceName("color", car.colorID);
        car.carEmissions = call.param("carEmissions");
        car.carEmissionsValue = intParam(call, "carEmissionsValue");
        car.kmNum = intParam(call, "kmNum");
        car.price = Double.valueOf(call.param("price"));
        car.firstRegDate = Long.valueOf(call.param("firstRegDate"));
        car.carDesc = call.param("carDesc");
        car.photo = new ArrayList<>();
        stored(call, car, "originalCover", "cover", car.photo);
        stored(call, car, "originalCarPhoto", "carPhoto", car.photo);
        List<String> voice = new ArrayList<>();
        stored(call, car, "originalVoice", "voice", voice);
        car.voice = voice.isEmpty() ? null : voice.get(0);
        List<String> licence = new ArrayList<>();
        stored(call, car, "originalDrivingLicense", "drivingLicense", licence);
        car.drivingLicense = licence.isEmpty() ? null : licence.get(0);
        car.vin = call.param("vin");
        car.engineNo = call.param("engineNo");
        car.owner = call.param("owner");
    }

    /** Adds the paths already stored, then the new files under the car's own folder. */
    private static void stored(StubServer.Call call, Car car, String original, String file, List<String> paths) {
        List<String> kept = call.params.get(original);
        if (kept != null) {
            paths.addAll(kept);
        }
        List<String> files = call.params.get(file);
        if (files != null) {
            for (String name : files) {
                paths.add("/car/" + car.id + "/" + name);
            }
        }
    }

    /** One page of rows, as the currentPage and pageSize the app sends ask for. */
    static <T> Answer page(StubServer.Call call, List<T> rows) {
        int pageSize = call.param("pageSize") == null ? 20 : intParam(call, "pageSize");
        int page = intParam(call, "currentPage");
        int from = Math.min(page * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("currentPage", page);
        paging.put("nextPage", page + 1);
        paging.put("hasNextPage", to < rows.size());
        return Answer.ok(new ArrayList<>(rows.subList(from, to))).with("page", paging);
    }

    static Car find(List<Car> cars, int id) {
        for (Car car : cars) {
            if (car.id == id) {
                return car;
            }
        }
        return null;
    }

    static int intParam(StubServer.Call call, String name) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static boolean fits(StubServer.Call call, String name, int value) {
        return call.param(name) == null || intParam(call, name) == value;
    }

    private static boolean within(StubServer.Call call, String min, String max, Number value) {
        double v = value == null ? 0 : value.doubleValue();
        return (call.param(min) == null || v >= Double.parseDouble(call.param(min)))
                && (call.param(max) == null || v <= Double.parseDouble(call.param(max)));
    }
}
