package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages and profile paths of com.tt.education: the message types with their unread counts, a type's messages paged,
 * confirming one or all (messageState "2" = unconfirmed, "1" once confirmed), the payment refresh (copies the bill's
 * state, table "bills", onto its messages; bills stay unpaid unless a test changes them) and the parents' feedback.
 */
final class MessageRoutes {

    private static final int PAGE_SIZE = 5;
    private static final String PAYMENT = "13";

    private MessageRoutes() {
    }

    static void register() {
        StubServer.route("/student/message/getMessageList", MessageRoutes::types);
        StubServer.route("/student/message/getMessageDetails", MessageRoutes::details);
        StubServer.route("/student/message/confirm", MessageRoutes::confirm);
        StubServer.route("/payment/paymentbillingcharge/refreshPaymentState", MessageRoutes::refreshPayment);
        StubServer.route("/student/parent/saveOpinion", MessageRoutes::saveOpinion);
    }

    /** The parent's messages of a type (any type when null), newest first. */
    private static List<Map<String, Object>> messages(Object parentId, Object typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.where("messages", "parentId", parentId))
            if (typeId == null || Store.same(m.get("messageTypeId"), typeId)) out.add(m);
        out.sort(Comparator.comparing((Map<String, Object> m) -> Store.text(m.get("sendTime"))).reversed());
        return out;
    }

    private static long unconfirmed(List<Map<String, Object>> rows) {
        return rows.stream().filter(m -> Store.same(m.get("messageState"), "2")).count();
    }

    /** MessageMainBean per type the parent has messages of, the type with the newest message first. */
    private static Object types(Request r) {
        String parentId = r.get("parentId", "");
        if (Store.first("parents", "parentId", parentId) == null) return TtRoutes.fail("500", "账号不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> type : Store.table("messageTypes")) {
            List<Map<String, Object>> rows = messages(parentId, type.get("messageTypeId"));
            if (rows.isEmpty()) continue;
            Map<String, Object> v = new LinkedHashMap<>(type);
            v.put("newSendTime", rows.get(0).get("sendTime"));
            v.put("notReadCount", String.valueOf(unconfirmed(rows)));
            v.put("simpleContent", rows.get(0).get("messageTitle"));
            out.add(v);
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> Store.text(v.get("newSendTime"))).reversed());
        return TtRoutes.ok(out);
    }

    /** One page of a type's messages (payments only of the school asked for); the body goes out as JSON text. */
    private static Object details(Request r) {
        String typeId = r.get("messageTypeId", "");
        List<Map<String, Object>> rows = messages(r.get("parentId", ""), typeId);
        if (PAYMENT.equals(typeId)) rows.removeIf(m -> !Store.same(m.get("schoolId"), r.get("schoolId")));
        int page = Math.max(1, r.getInt("page", 1));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> m : TtRoutes.page(rows, page, PAGE_SIZE)) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            v.put("messageBody", m.get("messageBody") instanceof String ? m.get("messageBody") : Store.GSON.toJson(m.get("messageBody")));
            records.add(v);
        }
        return TtRoutes.ok(Store.row("records", records, "total", rows.size(), "size", PAGE_SIZE, "current", page, "pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    /** Confirms the message messageId of the parent, or with messageId 0 every unconfirmed one of the type. */
    private static Object confirm(Request r) {
        String typeId = r.get("messageTypeId", "");
        if (PAYMENT.equals(typeId)) return TtRoutes.fail("500", "缴费消息无需确认");
        String messageId = r.get("messageId", "");
        int n = 0;
        for (Map<String, Object> m : messages(r.get("parentId", ""), typeId)) {
            if (!Store.same(m.get("messageState"), "2") || !"0".equals(messageId) && !Store.same(m.get("id"), messageId)) continue;
            m.put("messageState", "1");
            m.put("confirmTime", TtRoutes.now());
            n++;
        }
        return n == 0 ? TtRoutes.fail("500", "没有可确认的消息") : TtRoutes.ok(n);
    }

    /** The payment service's answer ("0" = asked): the bill's state becomes its messages' state. */
    private static Object refreshPayment(Request r) {
        Map<String, Object> bill = Store.first("bills", "chargeId", r.get("chargeId", ""));
        if (bill == null || !Store.same(bill.get("schoolId"), r.get("schoolId"))) return Store.row("code", "500", "msg", "未找到缴费单");
        for (Map<String, Object> m : Store.where("messages", "messageTypeId", PAYMENT))
            if (m.get("messageBody") instanceof Map && Store.same(((Map<?, ?>) m.get("messageBody")).get("chargeId"), bill.get("chargeId")))
                m.put("messageState", bill.get("payState"));
        return Store.row("code", "0", "msg", "success", "data", bill.get("payState"));
    }

    /** Stores a parent's feedback (table "opinions"). */
    private static Object saveOpinion(Request r) {
        String parentId = r.get("parentId", "");
        if (Store.first("parents", "parentId", parentId) == null) return TtRoutes.fail("500", "账号不存在");
        if (r.get("opinion", "").trim().isEmpty()) return TtRoutes.fail("500", "请填写反馈内容");
        Store.table("opinions").add(Store.row("id", String.valueOf(Store.nextId("opinions", "id")), "parentId", parentId, "opinion", r.get("opinion"),
                "contact", r.get("contact", ""), "createTime", TtRoutes.now()));
        return TtRoutes.ok(null);
    }
}
