package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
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
        for (Map<String, Object> m : rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE))) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            v.put("messageBody", m.get("messageBody") instanceof String ? m.get("messageBody") : Store.GSON.toJson(m.get("messageBody")));
            records.add(v);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("total", rows.size());
        data.put("size", PAGE_SIZE);
        data.put("current", page);
        data.put("pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return TtRoutes.ok(data);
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
            m.put("confirmTime", now());
            n++;
        }
        return n == 0 ? TtRoutes.fail("500", "没有可确认的消息") : TtRoutes.ok(n);
    }

    /** The payment service's answer ("0" = asked): the bill's state becomes its messages' state. */
    private static Object refreshPayment(Request r) {
        Map<String, Object> bill = Store.first("bills", "chargeId", r.get("chargeId", ""));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (bill == null || !Store.same(bill.get("schoolId"), r.get("schoolId"))) {
            answer.put("code", "500");
            answer.put("msg", "未找到缴费单");
            return answer;
        }
        for (Map<String, Object> m : Store.where("messages", "messageTypeId", PAYMENT))
            if (m.get("messageBody") instanceof Map && Store.same(((Map<?, ?>) m.get("messageBody")).get("chargeId"), bill.get("chargeId")))
                m.put("messageState", bill.get("payState"));
        answer.put("code", "0");
        answer.put("msg", "success");
        answer.put("data", bill.get("payState"));
        return answer;
    }

    /** Stores a parent's feedback (table "opinions"). */
    private static Object saveOpinion(Request r) {
        String parentId = r.get("parentId", "");
        if (Store.first("parents", "parentId", parentId) == null) return TtRoutes.fail("500", "账号不存在");
        if (r.get("opinion", "").trim().isEmpty()) return TtRoutes.fail("500", "请填写反馈内容");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(Store.nextId("opinions", "id")));
        row.put("parentId", parentId);
        row.put("opinion", r.get("opinion"));
        row.put("contact", r.get("contact", ""));
        row.put("createTime", now());
        Store.table("opinions").add(row);
        return TtRoutes.ok(null);
    }
}
