/*
 * Part of the backend stand-in (see StubServer): pledge cars. Each car a user has published is a
 * pledge car; it starts incomplete (its driving licence is wanted). The user sends the licence
 * (photo, frame and engine numbers, owner) and the car waits for the audit; the back office passes
 * it (it may then be pledged) or refuses it with a reason (the user sends it again); a pledged car
 * waits for the stock check, after which it is pledged. The index counts the user's cars by state,
 * each state has its list, a page at a time, and the detail answers the licence as sent. The older
 * lists (pledgeable and pledged; not yet pledgeable) and the pledgeable list the loans pick from
 * answer from the same records.
 */
package backend;

import backend.StubServer.Answer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PledgeEndpoints {

    /** The states, numbered as the app's pledge lists are (PledgeCarListActivity's types). */
    static final int MORTGAGED = 0;
    static final int ABLE = 1;
    static final int WAIT_INVENTORY = 2;
    static final int INCOMPLETE = 3;
    static final int CHECKING = 4;
    static final int NOT_PASSED = 5;

    /** The partner's page the pledge index shows (a local page of the app's web package). */
    static final String PARTNER_PAGE = "/pledge-partner.html";

    /** One published car's pledge record: its state and the licence sent for it. */
    static class PledgeCar {
        int state = INCOMPLETE;
        String vin;
        String engineNo;
        String owner;
        /** The licence photo's file id (1 for the first photo sent), 0 before one is sent. */
        int drivingLicense;
        /** Why the audit refused it. */
        String checkResult;
    }

    /** The pledge records by car id, and the names of the licence photos sent (file id: place + 1). */
    static class Pledges {
        final Map<Integer, PledgeCar> cars = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();
    }

    private PledgeEndpoints() {
    }

    static void register(StubServer server) {
        server.onSignedIn("GET", "/mine/car/mortgage/index", (call, user) -> {
            int[] counts = new int[6];
            for (TradeEndpoints.Car car : MineEndpoints.cars(server, user)) {
                counts[pledge(server, car).state]++;
            }
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("mortgagedNum", counts[MORTGAGED]);
            index.put("ableMortgageNum", counts[ABLE]);
            index.put("waitInventoryNum", counts[WAIT_INVENTORY]);
            index.put("waitCompleteNum", counts[INCOMPLETE]);
            index.put("checkingNum", counts[CHECKING]);
            index.put("notPassNum", counts[NOT_PASSED]);
            index.put("isShowHtml", 1);
            index.put("url", PARTNER_PAGE);
            return Answer.ok(index);
        });
        String[] lists = {"already", "able", "waitInventoryCarsList", "incompleteCarsList",
                "checkingCarsList", "nopassCarsList"};
        for (int state = MORTGAGED; state <= NOT_PASSED; state++) {
            server.onSignedIn("GET", "/mine/car/mortgage/" + lists[state], list(server, state));
        }
        server.onSignedIn("GET", "/mine/car/capableAndMortgagedList",
                list(server, MORTGAGED, ABLE, WAIT_INVENTORY));
        server.onSignedIn("GET", "/mine/car/incompleteList", list(server, INCOMPLETE, CHECKING, NOT_PASSED));
        server.onSignedIn("GET", "/mine/car/capableMortgageList", list(server, ABLE));
        server.onSignedIn("GET", "/mine/car/mortgage/Detail", (call, user) -> {
            TradeEndpoints.Car car = MineEndpoints.ownCar(server, user, TradeEndpoints.intParam(call, "carID"));
            if (car == null) {
                return Answer.fail(0, "车源不存在");
            }
            PledgeCar pledge = pledge(server, car);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("carId", car.id);
            detail.put("vin", pledge.vin);
            detail.put("engineNo", pledge.engineNo);
            detail.put("owner", pledge.owner);
            detail.put("drivingLicense", pledge.drivingLicense);
            detail.put("checkResult", pledge.checkResult);
            return Answer.ok(detail);
        });
        // The licence of an incomplete or refused car; the older screen also sends the car's model.
        server.onSignedIn("POST", "/mine/car/complete", (call, user) -> {
            TradeEndpoints.Car car = MineEndpoints.ownCar(server, user, TradeEndpoints.intParam(call, "carID"));
            if (car == null) {
                return Answer.fail(0, "车源不存在");
            }
            PledgeCar pledge = pledge(server, car);
            String photo = call.param("drivingLicense");
            if (pledge.state != INCOMPLETE && pledge.state != NOT_PASSED) {
                return Answer.fail(0, "该车辆不需要补全");
            } else if (empty(call.param("vin")) || empty(call.param("engineNo"))) {
                return Answer.fail(0, "请填写车架号和发动机号");
            } else if (empty(photo) && pledge.drivingLicense == 0) {
                return Answer.fail(0, "请上传行驶证照片");
            }
            if (!empty(photo)) {
                server.store.pledges.files.add(photo);
                pledge.drivingLicense = server.store.pledges.files.size();
            }
            pledge.vin = call.param("vin");
            pledge.engineNo = call.param("engineNo");
            if (call.param("owner") != null) {
                pledge.owner = call.param("owner");
            }
            if (call.param("styleID") != null) {
                car.brandID = TradeEndpoints.intParam(call, "brandID");
                car.modelID = TradeEndpoints.intParam(call, "modelID");
                car.styleID = TradeEndpoints.intParam(call, "styleID");
                car.brandName = server.referenceName("brand", car.brandID);
                car.modelName = server.referenceName("model", car.modelID);
                car.styleName = server.referenceName("style", car.styleID);
            }
            pledge.checkResult = null;
            pledge.state = CHECKING;
            return Answer.ok(null);
        });
    }

    /** Back office: the audit of a car's licence passes (refusal null: it may be pledged) or refuses it. */
    public static void audit(StubServer server, int carID, String refusal) {
        PledgeCar pledge = server.store.pledges.cars.get(carID);
        if (pledge == null || pledge.state != CHECKING) {
            throw new IllegalStateException("car " + carID + " waits for no audit");
        }
        pledge.state = refusal == null ? ABLE : NOT_PASSED;
        pledge.checkResult = refusal;
    }

    /** Back office: a pledgeable car is pledged and waits for the stock check. */
    public static void pledge(StubServer server, int carID) {
        move(server, carID, ABLE, WAIT_INVENTORY);
    }

    /** Back office: the stock check of a pledged car is done. */
    public static void checkStock(StubServer server, int carID) {
        move(server, carID, WAIT_INVENTORY, MORTGAGED);
    }

    private static void move(StubServer server, int carID, int from, int to) {
        PledgeCar pledge = server.store.pledges.cars.get(carID);
        if (pledge == null || pledge.state != from) {
            throw new IllegalStateException("car " + carID + " is not in state " + from);
        }
        pledge.state = to;
    }

    /** The list of the user's cars in these states, as the app's MortgageCarInfo reads a row. */
    private static StubServer.UserEndpoint list(StubServer server, int... states) {
        return (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TradeEndpoints.Car car : MineEndpoints.cars(server, user)) {
                PledgeCar pledge = pledge(server, car);
                for (int state : states) {
                    if (pledge.state == state) {
                        rows.add(row(car, pledge));
                    }
                }
            }
            return TradeEndpoints.page(call, rows);
        };
    }

    private static Map<String, Object> row(TradeEndpoints.Car car, PledgeCar pledge) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", car.id);
        row.put("brandID", car.brandID);
        row.put("modelID", car.modelID);
        row.put("styleID", car.styleID);
        row.put("brandName", car.brandName);
        row.put("modelName", car.modelName);
        row.put("styleName", car.styleName);
        row.put("photo", car.photo.isEmpty() ? null : car.photo.get(0));
        row.put("kmNum", car.kmNum);
        row.put("firstRegDate", car.firstRegDate);
        row.put("carEmissions", empty(car.carEmissions) ? null : Double.valueOf(car.carEmissions));
        // A car is pledged for its published price.
        row.put("mortgagePrice", car.price);
        // The older lists' audit state: 0 checking, 1 passed, 2 refused, 3 incomplete.
        int[] auditStatus = {1, 1, 1, 3, 0, 2};
        row.put("invAuditStatus", auditStatus[pledge.state]);
        return row;
    }

    private static PledgeCar pledge(StubServer server, TradeEndpoints.Car car) {
        return server.store.pledges.cars.computeIfAbsent(car.id, id -> new PledgeCar());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
