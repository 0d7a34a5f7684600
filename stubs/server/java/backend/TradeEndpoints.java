/*
 * Part of the backend stand-in (see StubServer): the trade's car sources. A signed-in user
 * publishes a car (its names come from the reference data, its first photo is the list's
 * photo); the list answers the published cars that fit the filters the app sends, newest first,
 * a page at a time; the detail answers the car as published, with its seller. A user collects
 * cars, lists the collected ones and cancels them; the mine page counts them with the balance.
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
        String carEmissions;
        Integer kmNum;
        Double price;
        Long firstRegDate;
        Long publishTime;
        String carDesc;
        List<String> photo = new ArrayList<>();
        int custID;
        String custName;
        String custMobile;
        transient int provinceID;
        transient int cityID;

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

    private TradeEndpoints() {
    }

    static void register(StubServer server) {
        final List<Car> cars = server.store.cars;
        server.onSignedIn("POST", "/business/car/publish", (call, user) -> {
            Car car = new Car();
            car.id = cars.size() + 1;
            car.brandID = intParam(call, "brandID");
            car.modelID = intParam(call, "modelID");
            car.styleID = intParam(call, "styleID");
            car.brandName = server.referenceName("brand", car.brandID);
            car.modelName = server.referenceName("model", car.modelID);
            car.styleName = server.referenceName("style", car.styleID);
            car.colorID = intParam(call, "colorID");
            car.carEmissions = call.param("carEmissions");
            car.kmNum = intParam(call, "kmNum");
            car.price = Double.valueOf(call.param("price"));
            car.firstRegDate = Long.valueOf(call.param("firstRegDate"));
            car.publishTime = System.currentTimeMillis();
            car.carDesc = call.param("carDesc");
            List<String> photos = call.params.get("carPhoto");
            if (photos != null) {
                for (String name : photos) {
                    car.photo.add("/car/" + car.id + "/" + name);
                }
            }
            car.custID = user.id;
            car.custName = user.nickname;
            car.custMobile = user.mobile;
            car.provinceID = user.provinceID;
            car.cityID = user.cityID;
            cars.add(0, car);
            return Answer.ok(null);
        });
        server.on("GET", "/business/car/detail", call -> {
            Car car = find(cars, intParam(call, "carID"));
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
            mine.put("collectCustNumber", 0);
            mine.put("viewNumber", 0);
            mine.put("buyOrderNumber", 0);
            mine.put("sellOrderNumber", 0);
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
                if (fits(call, "brandID", car.brandID) && fits(call, "modelID", car.modelID)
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
