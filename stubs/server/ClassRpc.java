// Stand-in for the school platform's backend: teaching classes, class resources, Q&A, discussions, messages,
// attendance, timetable, videos, files, lives and banners.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class ClassRpc {

    private ClassRpc() {
    }

    static void register(Map<String, Server.Method> m) {
        Server.Method classes = ClassRpc::classList;
        m.put("class.list", classes);
        m.put("teaching.class.list", classes);
        Server.Method join = ClassRpc::joinClass;
        m.put("class.join", join);
        m.put("invite.class.join", join);
        m.put("class.resource.list", ClassRpc::resourceList);
        m.put("teacher.subject.list", c -> subjectList(c, c.user()));
        m.put("teacher.class.list", ClassRpc::teacherClassList);
        m.put("teacher.class.student.list", ClassRpc::studentList);
        m.put("teacher.class.student.delete", ClassRpc::deleteStudent);

        m.put("qa.question.list", ClassRpc::qaList);
        m.put("qa.question.detail.get", ClassRpc::qaDetail);
        m.put("qa.question.add.by.student", ClassRpc::qaAdd);
        m.put("qa.question.delete.by.owner", ClassRpc::qaDelete);
        m.put("qa.question.answer", ClassRpc::qaAnswer);
        m.put("qa.question.list.answers.by.id", ClassRpc::qaAnswers);
        m.put("qa.question.delete.answer.by.owner", ClassRpc::qaDeleteAnswer);
        m.put("qa.question.voice.state.update", ClassRpc::qaVoiceState);

        m.put("discuss.list", ClassRpc::discussList);
        m.put("discuss.detail.get", ClassRpc::discussDetail);
        m.put("discuss.reply.list", ClassRpc::replyList);
        m.put("discuss.reply.add", ClassRpc::replyAdd);
        m.put("discuss.reply.delete", ClassRpc::replyDelete);

        m.put("message.unread.count.list", ClassRpc::unreadList);
        m.put("message.list", ClassRpc::messageList);
        Server.Method read = ClassRpc::readMessage;
        m.put("message.read", read);
        m.put("message.read.by.type", read);
        m.put("message.delete", ClassRpc::deleteMessages);

        m.put("attendance.list.for.student", ClassRpc::attendanceForStudent);
        m.put("attendance.list.for.teacher", ClassRpc::attendanceForTeacher);
        m.put("attendance.rate.list", ClassRpc::attendanceRates);
        m.put("attendance.detail.get", ClassRpc::attendanceDetail);
        m.put("attendance.update", ClassRpc::attendanceUpdate);
        m.put("attendance.statistics.for.class", ClassRpc::attendanceClassStatistics);

        m.put("curriculum.table.list", ClassRpc::timetable);
        m.put("curriculum.table.removed.list", ClassRpc::removedLessons);

        m.put("video.list", ClassRpc::videoList);
        m.put("course.video.list", ClassRpc::videoList);
        m.put("course.list", ClassRpc::videoCourseList);
        m.put("course.tag.list", ClassRpc::courseTags);
        m.put("video.play.info.get", ClassRpc::playInfo);
        m.put("video.list.by.ids", ClassRpc::videosByIds);
        m.put("file.info.get", ClassRpc::fileInfo);
        m.put("live.list", ClassRpc::liveList);
        m.put("room.state.report", ClassRpc::roomState);
        m.put("banner.list", ClassRpc::bannerList);
    }

    // ---- classes ----

    static long uid(JsonObject u) {
        return u.get("userId").getAsLong();
    }

    static List<JsonObject> classesOf(Call c, JsonObject u) {
        JsonArray ids = Rpc.array(u, "teachingClassIds");
        return Rpc.filter(c.store.table("classes"), k -> Rpc.contains(ids, Rpc.str(k, "teachingClassId")));
    }

    static JsonObject classView(Call c, JsonObject k) {
        JsonObject r = k.deepCopy();
        int sum = 0;
        for (JsonElement e : c.store.table("users")) {
            if (Rpc.contains(e.getAsJsonObject().getAsJsonArray("teachingClassIds"), Rpc.str(k, "teachingClassId"))) {
                sum++;
            }
        }
        r.addProperty("studentSum", sum);
        r.addProperty("classId", Rpc.str(k, "teachingClassId"));
        r.addProperty("className", Rpc.str(k, "teachingClassName"));
        JsonObject organ = Rpc.find(c.store.table("organs"), "organId", Rpc.str(k, "organId"));
        r.addProperty("organName", organ == null ? "" : Rpc.str(organ, "organName"));
        JsonArray subjects = new JsonArray();
        for (JsonElement id : Rpc.array(r, "subjectIds")) {
            JsonObject s = Rpc.find(c.store.table("subjects"), "subjectId", id.getAsString());
            if (s != null) {
                subjects.add(s.deepCopy());
            }
        }
        r.add("subjectList", subjects);
        return r;
    }

    private static JsonElement classList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classesOf(c, c.user())) {
            out.add(classView(c, k));
        }
        return Rpc.page(out, c.params);
    }

    /** Joins the caller to the class whose invite code is sent; an unknown code answers "2428". */
    private static JsonElement joinClass(Call c) {
        JsonObject u = c.user();
        String code = c.s("inviteCode");
        JsonObject k = Rpc.empty(code) ? null : Rpc.find(c.store.table("classes"), "inviteCode", code.trim().toUpperCase());
        if (k == null) {
            throw new Rpc.Fail("2428", "邀请码无效");
        }
        JsonArray ids = Rpc.array(u, "teachingClassIds");
        String id = Rpc.str(k, "teachingClassId");
        if (!Rpc.contains(ids, id)) {
            ids.add(id);
        }
        JsonObject r = Rpc.state(true);
        r.addProperty("teachingClassId", id);
        r.addProperty("teachingClassName", Rpc.str(k, "teachingClassName"));
        return r;
    }

    static JsonObject subjectList(Call c, JsonObject u) {
        List<String> ids = new ArrayList<>();
        for (JsonObject k : classesOf(c, u)) {
            for (JsonElement s : Rpc.array(k, "subjectIds")) {
                if (!ids.contains(s.getAsString())) {
                    ids.add(s.getAsString());
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Rpc.filter(c.store.table("subjects"), s -> ids.isEmpty() || ids.contains(Rpc.str(s, "subjectId")))) {
            out.add(subjectView(c, s));
        }
        return Rpc.list(out);
    }

    /** A subject with its exam question bank as subjectModule {examCourseId, examCourseName, useForList}. */
    private static JsonObject subjectView(Call c, JsonObject s) {
        JsonObject v = s.deepCopy();
        JsonObject course = Rpc.find(c.store.table("examCourses"), "subjectId", Rpc.str(s, "subjectId"));
        if (course != null) {
            JsonObject module = new JsonObject();
            module.addProperty("examCourseId", Rpc.str(course, "examCourseId"));
            module.addProperty("examCourseName", Rpc.str(course, "courseName"));
            module.add("useForList", Rpc.array(course, "useFors").deepCopy());
            v.add("subjectModule", module);
        }
        return v;
    }

    private static JsonElement teacherClassList(Call c) {
        long me = uid(c.user());
        int subjectId = c.i("subjectId", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.table("classes")) {
            JsonObject k = e.getAsJsonObject();
            if (Rpc.contains(k.getAsJsonArray("teacherUserIds"), String.valueOf(me))
                    && (subjectId < 0 || Rpc.contains(k.getAsJsonArray("subjectIds"), String.valueOf(subjectId)))
                    && (Rpc.empty(c.s("state")) || c.s("state").equals(Rpc.str(k, "state")))) {
                out.add(classView(c, k));
            }
        }
        return c.b("fetchAll") ? Rpc.list(out) : Rpc.page(out, c.params);
    }

    private static JsonElement studentList(Call c) {
        c.user();
        String classId = c.required("classId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Rpc.contains(u.getAsJsonArray("teachingClassIds"), classId)) {
                JsonObject s = new JsonObject();
                s.addProperty("userId", uid(u));
                s.addProperty("nickname", Rpc.str(u, "nickname"));
                s.addProperty("sex", Rpc.str(u, "sex"));
                s.addProperty("userSno", Rpc.str(u, "userSno"));
                out.add(s);
            }
        }
        return Rpc.page(out, c.params);
    }

    private static JsonElement deleteStudent(Call c) {
        c.user();
        JsonObject u = c.store.user(c.l("studentUserId", 0));
        return Rpc.state(u != null && removeValue(Rpc.array(u, "teachingClassIds"), c.s("classId")));
    }

    static boolean removeValue(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (Rpc.normNum(a.get(i).getAsString()).equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Resources of a class filtered by subject and content types ("v", "vc", "f", "e", ...). */
    private static JsonElement resourceList(Call c) {
        c.user();
        String classId = c.s("teachingClassId");
        int subjectId = c.i("subjectId", -1);
        List<String> types = Rpc.strList(c.params, "contentTypes");
        List<JsonObject> out = Rpc.filter(c.store.table("resources"), r ->
                (classId == null || classId.equals(Rpc.str(r, "teachingClassId")))
                        && (subjectId <= 0 || subjectId == Rpc.num(r, "subjectId", 0))
                        && (types.isEmpty() || types.contains(Rpc.str(r, "contentType"))));
        out.sort(Rpc.newestFirst("createTime"));
        return Rpc.page(out, c.params);
    }

    // ---- Q&A ----

    private static JsonObject qaView(Call c, JsonObject q, long me) {
        JsonObject r = q.deepCopy();
        int answers = Rpc.filter(c.store.table("qaAnswers"), a -> Rpc.str(q, "questionId").equals(Rpc.str(a, "questionId"))).size();
        r.addProperty("answerSum", answers);
        r.addProperty("answered", answers > 0 ? "y" : "n");
        JsonObject author = c.store.user(Rpc.lng(q, "createUserId", 0));
        r.addProperty("createUserNickname", author == null ? "" : Rpc.str(author, "nickname"));
        boolean teacher = isTeacher(c.store.user(me));
        // A question kept for teachers only is answered by teachers; any class member answers the others.
        r.addProperty("canAnswerFlag", teacher || !Rpc.bool(q, "teacherAnswerOnly"));
        return r;
    }

    static boolean isTeacher(JsonObject u) {
        return u != null && "t".equals(Rpc.str(u, "userType"));
    }

    private static JsonElement qaList(Call c) {
        long me = uid(c.user());
        String classId = c.s("teachingClassId");
        long createUserId = c.l("createUserId", 0);
        long answerUserId = c.l("answerUserId", 0);
        int subjectId = c.i("subjectId", -1);
        String answered = c.s("answered");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Rpc.filter(c.store.table("qaQuestions"), q ->
                (classId == null || classId.equals(Rpc.str(q, "teachingClassId")))
                        && (createUserId <= 0 || createUserId == Rpc.lng(q, "createUserId", 0))
                        && (subjectId < 0 || subjectId == Rpc.num(q.getAsJsonObject("subject"), "subjectId", 0)))) {
            JsonObject v = qaView(c, q, me);
            String qid = Rpc.str(q, "questionId");
            if (answerUserId > 0 && Rpc.filter(c.store.table("qaAnswers"), a -> qid.equals(Rpc.str(a, "questionId"))
                    && answerUserId == Rpc.lng(a, "answerUserId", 0)).isEmpty()) {
                continue;
            }
            // "y" answered only, "n" unanswered only; "0" or empty means all.
            if (("y".equals(answered) || "n".equals(answered)) && !answered.equals(Rpc.str(v, "answered"))) {
                continue;
            }
            out.add(v);
        }
        out.sort(Rpc.newestFirst("createTime"));
        return Rpc.page(out, c.params);
    }

    private static JsonElement qaDetail(Call c) {
        long me = uid(c.user());
        JsonObject q = Rpc.need(c.store.table("qaQuestions"), "questionId", c.required("questionId"), "问题");
        return qaView(c, q, me);
    }

    /** One picture as the app's AvatarInfo reads it. */
    private static JsonObject image(String url) {
        JsonObject img = new JsonObject();
        img.addProperty("thumbnailUrl", url);
        img.addProperty("largeUrl", url);
        return img;
    }

    private static JsonElement qaAdd(Call c) {
        JsonObject u = c.user();
        String classId = c.s("teachingClassId");
        String content = c.s("content");
        if (Rpc.empty(classId) || Rpc.empty(content)) {
            throw Rpc.paramError(Rpc.empty(content) ? "content" : "teachingClassId");
        }
        if (content.length() > 300) {
            throw new Rpc.Fail("2406", "问题内容不能超过300字");
        }
        JsonObject q = new JsonObject();
        q.addProperty("questionId", c.store.nextId("q"));
        q.addProperty("teachingClassId", classId);
        q.addProperty("content", content);
        q.addProperty("createUserId", uid(u));
        q.addProperty("createTime", c.store.now());
        q.addProperty("teacherAnswerOnly", c.b("teacherAnswerOnly"));
        JsonElement subject = c.params.get("subject");
        q.add("subject", subject != null && subject.isJsonObject() ? subject : new JsonObject());
        String url = c.saveUpload("upload.files");
        JsonArray images = new JsonArray();
        if (url != null) {
            images.add(image(url));
        }
        q.add("multimedia", images);
        c.store.table("qaQuestions").add(q);
        JsonObject r = Rpc.state(true);
        r.addProperty("questionId", Rpc.str(q, "questionId"));
        return r;
    }

    private static JsonElement qaDelete(Call c) {
        long me = uid(c.user());
        String qid = c.required("questionId");
        JsonObject q = Rpc.find(c.store.table("qaQuestions"), "questionId", qid);
        if (q == null || Rpc.lng(q, "createUserId", 0) != me) {
            return Rpc.state(false);
        }
        Rpc.remove(c.store.table("qaQuestions"), "questionId", qid);
        while (Rpc.remove(c.store.table("qaAnswers"), "questionId", qid)) {
            // all answers of the question go with it
        }
        return Rpc.state(true);
    }

    private static JsonElement qaAnswer(Call c) {
        JsonObject u = c.user();
        String qid = c.required("questionId");
        JsonObject q = Rpc.need(c.store.table("qaQuestions"), "questionId", qid, "问题");
        if (!qaView(c, q, uid(u)).get("canAnswerFlag").getAsBoolean()) {
            throw new Rpc.Fail("2416", "该问题仅限老师回答");
        }
        String text = c.s("answerContent");
        String img = c.saveUpload("upload.files");
        String voice = c.saveUpload("voice");
        if (Rpc.empty(text) && img == null && voice == null) {
            throw Rpc.paramError("answerContent");
        }
        JsonObject a = new JsonObject();
        a.addProperty("answerId", c.store.nextId("a"));
        a.addProperty("questionId", qid);
        a.addProperty("answerUserId", uid(u));
        a.addProperty("answerUserNickname", Rpc.str(u, "nickname"));
        a.addProperty("content", text == null ? "" : text);
        a.addProperty("answerTime", c.store.now());
        JsonArray images = new JsonArray();
        if (img != null) {
            images.add(image(img));
        }
        a.add("multimedia", images);
        if (voice != null) {
            JsonObject v = new JsonObject();
            v.addProperty("state", "u");
            v.addProperty("accessUrl", voice);
            v.addProperty("duration", c.i("duration", 0));
            a.add("voice", v);
        }
        c.store.table("qaAnswers").add(a);
        return Rpc.state(true);
    }

    private static JsonElement qaAnswers(Call c) {
        c.user();
        String qid = c.required("questionId");
        List<JsonObject> out = Rpc.filter(c.store.table("qaAnswers"), a -> qid.equals(Rpc.str(a, "questionId")));
        out.sort(Rpc.newestFirst("answerTime"));
        return Rpc.page(out, c.params);
    }

    private static JsonElement qaDeleteAnswer(Call c) {
        long me = uid(c.user());
        JsonObject a = Rpc.find(c.store.table("qaAnswers"), "answerId", c.required("answerId"));
        if (a == null || Rpc.lng(a, "answerUserId", 0) != me || !Rpc.str(a, "questionId").equals(c.s("questionId"))) {
            return Rpc.state(false);
        }
        return Rpc.state(Rpc.remove(c.store.table("qaAnswers"), "answerId", c.s("answerId")));
    }

    /** Voice answers go from "u" (unheard) to "r" (heard). */
    private static JsonElement qaVoiceState(Call c) {
        c.user();
        JsonObject a = Rpc.find(c.store.table("qaAnswers"), "answerId", c.required("answerId"));
        if (a == null || !a.has("voice")) {
            return Rpc.state(false);
        }
        a.getAsJsonObject("voice").addProperty("state", c.s("state"));
        return Rpc.state(true);
    }

    // ---- discussions ----

    private static JsonObject discussView(Call c, JsonObject d) {
        JsonObject r = d.deepCopy();
        String id = Rpc.str(d, "discussId");
        r.addProperty("replySum", Rpc.filter(c.store.table("replies"), x -> id.equals(Rpc.str(x, "discussId"))).size());
        JsonObject author = c.store.user(Rpc.lng(d, "createUserId", 0));
        r.addProperty("createUserNickname", author == null ? "" : Rpc.str(author, "nickname"));
        return r;
    }

    private static JsonElement discussList(Call c) {
        c.user();
        String classId = c.s("teachingClassId");
        int subjectId = c.i("subjectId", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Rpc.filter(c.store.table("discusses"), d ->
                (classId == null || classId.equals(Rpc.str(d, "teachingClassId")))
                        && (subjectId <= 0 || subjectId == Rpc.num(d.getAsJsonObject("subject"), "subjectId", 0)))) {
            out.add(discussView(c, d));
        }
        out.sort(Rpc.newestFirst("createTime"));
        return Rpc.page(out, c.params);
    }

    private static JsonElement discussDetail(Call c) {
        c.user();
        return discussView(c, Rpc.need(c.store.table("discusses"), "discussId", c.required("discussId"), "讨论"));
    }

    /** Newest first. No anchor: the newest page; "u": older than the anchor; "d": newer than the anchor. */
    private static JsonElement replyList(Call c) {
        c.user();
        String id = c.required("discussId");
        List<JsonObject> all = Rpc.filter(c.store.table("replies"), x -> id.equals(Rpc.str(x, "discussId")));
        all.sort(Rpc.newestFirst("replyTime"));
        String anchor = c.s("replyId");
        String dir = c.s("direction");
        int size = c.i("pageSize", 20);
        List<JsonObject> out = new ArrayList<>();
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (Rpc.str(all.get(i), "replyId").equals(anchor)) {
                at = i;
            }
        }
        if (anchor == null || at < 0) {
            out.addAll(all.subList(0, Math.min(size, all.size())));
        } else if ("d".equals(dir)) {
            out.addAll(all.subList(Math.max(0, at - size), at));
        } else {
            out.addAll(all.subList(at + 1, Math.min(all.size(), at + 1 + size)));
        }
        JsonObject r = Rpc.list(out);
        r.addProperty("total", all.size());
        r.addProperty("minInterval", 5000);
        return r;
    }

    private static JsonElement replyAdd(Call c) {
        JsonObject u = c.user();
        String id = c.required("discussId");
        Rpc.need(c.store.table("discusses"), "discussId", id, "讨论");
        String content = c.s("content");
        String img = c.saveUpload("upload.files");
        if (Rpc.empty(content) && img == null) {
            throw Rpc.paramError("content");
        }
        JsonObject r = new JsonObject();
        r.addProperty("replyId", c.store.nextId("r"));
        r.addProperty("discussId", id);
        r.addProperty("content", content == null ? "" : content);
        r.addProperty("replyUserId", uid(u));
        r.addProperty("replyUserNickname", Rpc.str(u, "nickname"));
        r.addProperty("replyTime", c.store.now());
        JsonArray images = new JsonArray();
        if (img != null) {
            images.add(image(img));
        }
        r.add("multimedia", images);
        c.store.table("replies").add(r);
        JsonObject res = Rpc.state(true);
        res.addProperty("replyId", Rpc.str(r, "replyId"));
        return res;
    }

    private static JsonElement replyDelete(Call c) {
        long me = uid(c.user());
        JsonObject r = Rpc.find(c.store.table("replies"), "replyId", c.required("replyId"));
        if (r == null || Rpc.lng(r, "replyUserId", 0) != me) {
            return Rpc.state(false);
        }
        return Rpc.state(Rpc.remove(c.store.table("replies"), "replyId", c.s("replyId")));
    }

    // ---- messages ----

    private static List<JsonObject> messagesOf(Call c, long me) {
        return Rpc.filter(c.store.table("messages"), x -> Rpc.lng(x, "userId", 0) == me);
    }

    /** One row per message type with its unread count. */
    private static JsonElement unreadList(Call c) {
        long me = uid(c.user());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.table("messageTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String type = Rpc.str(t, "messageType");
            int count = 0;
            JsonObject last = null;
            for (JsonObject x : messagesOf(c, me)) {
                if (type.equals(Rpc.str(x, "messageType"))) {
                    if ("u".equals(Rpc.str(x, "state"))) {
                        count++;
                    }
                    if (last == null || Rpc.lng(x, "createTime", 0) > Rpc.lng(last, "createTime", 0)) {
                        last = x;
                    }
                }
            }
            t.addProperty("count", count);
            if (last != null) {
                t.addProperty("lastContent", Rpc.str(last, "text"));
                t.addProperty("lastTime", Rpc.lng(last, "createTime", 0));
            }
            out.add(t);
        }
        return Rpc.list(out);
    }

    private static JsonElement messageList(Call c) {
        long me = uid(c.user());
        String type = c.s("messageType");
        String classId = c.s("teachingClassId");
        List<JsonObject> out = Rpc.filter(c.store.table("messages"), x -> Rpc.lng(x, "userId", 0) == me
                && (Rpc.empty(type) || type.equals(Rpc.str(x, "messageType")))
                && (classId == null || classId.equals(Rpc.str(x, "teachingClassId"))));
        out.sort(Rpc.newestFirst("createTime"));
        return Rpc.page(out, c.params);
    }

    /** Marks one message read (messageId), or all of a type (and sub type) in a class. */
    private static JsonElement readMessage(Call c) {
        long me = uid(c.user());
        List<String> ids = Rpc.strList(c.params, "messageId");
        String type = c.s("messageType");
        String sub = c.s("messageType2nd");
        String classId = c.s("teachingClassId");
        if (ids.isEmpty() && Rpc.empty(type)) {
            throw Rpc.paramError("messageId");
        }
        int n = 0;
        for (JsonObject x : messagesOf(c, me)) {
            boolean hit = ids.isEmpty()
                    ? type.equals(Rpc.str(x, "messageType")) && (Rpc.empty(sub) || sub.equals(Rpc.str(x, "messageType2nd")))
                    && (classId == null || classId.equals(Rpc.str(x, "teachingClassId")))
                    : ids.contains(Rpc.str(x, "messageId"));
            if (hit && "u".equals(Rpc.str(x, "state"))) {
                x.addProperty("state", "r");
                n++;
            }
        }
        JsonObject r = Rpc.state(true);
        r.addProperty("count", n);
        return r;
    }

    private static JsonElement deleteMessages(Call c) {
        long me = uid(c.user());
        List<String> ids = Rpc.strList(c.params, "messageIds");
        JsonArray all = c.store.table("messages");
        int n = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject x = all.get(i).getAsJsonObject();
            if (Rpc.lng(x, "userId", 0) == me && ids.contains(Rpc.str(x, "messageId"))) {
                all.remove(i);
                n++;
            }
        }
        return Rpc.state(n > 0);
    }

    // ---- attendance ----

    private static JsonElement attendanceForStudent(Call c) {
        long me = uid(c.user());
        String classId = c.s("teachingClassId");
        String state = c.s("state");
        List<JsonObject> mine = Rpc.filter(c.store.table("attendance"), a -> Rpc.lng(a, "userId", 0) == me
                && (classId == null || classId.equals(Rpc.str(a, "teachingClassId"))));
        mine.sort(Rpc.newestFirst("attTime"));
        List<JsonObject> shown = Rpc.filter(toArray(mine), a -> Rpc.empty(state) || state.equals(Rpc.str(a, "state")));
        JsonObject r = Rpc.page(shown, c.params);
        r.add("studentAttendanceData", counts(mine));
        return r;
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** {attSum, atSum, abSum, laSum, leSum, atRate}: at = present, ab = absent, la = late, le = leave. */
    private static JsonObject counts(List<JsonObject> records) {
        int at = 0;
        int ab = 0;
        int la = 0;
        int le = 0;
        for (JsonObject a : records) {
            switch (String.valueOf(Rpc.str(a, "state"))) {
                case "at": at++; break;
                case "ab": ab++; break;
                case "la": la++; break;
                case "le": le++; break;
                default: break;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("attSum", records.size());
        s.addProperty("atSum", at);
        s.addProperty("abSum", ab);
        s.addProperty("laSum", la);
        s.addProperty("leSum", le);
        s.addProperty("atRate", records.isEmpty() ? 0 : Math.round(1000.0 * (at + la) / records.size()) / 1000.0);
        return s;
    }

    /** Roll calls of a class: one row per attId with the state of each student. */
    private static List<JsonObject> rollCalls(Call c, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Rpc.filter(c.store.table("attendance"), a -> classId.equals(Rpc.str(a, "teachingClassId")))) {
            JsonObject call = null;
            for (JsonObject o : out) {
                if (Rpc.str(o, "attId").equals(Rpc.str(a, "attId"))) {
                    call = o;
                }
            }
            if (call == null) {
                call = new JsonObject();
                call.addProperty("attId", Rpc.str(a, "attId"));
                call.addProperty("attendanceId", Rpc.str(a, "attId"));
                call.addProperty("attName", Rpc.str(a, "attName"));
                call.addProperty("name", Rpc.str(a, "attName"));
                call.addProperty("attTime", Rpc.lng(a, "attTime", 0));
                call.addProperty("createTime", Rpc.lng(a, "attTime", 0));
                call.addProperty("teachingClassId", classId);
                call.add("records", new JsonArray());
                out.add(call);
            }
            call.getAsJsonArray("records").add(a);
        }
        for (JsonObject call : out) {
            List<JsonObject> recs = new ArrayList<>();
            for (JsonElement e : call.getAsJsonArray("records")) {
                recs.add(e.getAsJsonObject());
            }
            call.add("statistics", counts(recs));
            call.addProperty("attendanceRate", counts(recs).get("atRate").getAsDouble());
            call.remove("records");
        }
        out.sort(Rpc.newestFirst("attTime"));
        return out;
    }

    private static JsonElement attendanceForTeacher(Call c) {
        c.user();
        String classId = c.required("teachingClassId");
        JsonObject r = Rpc.page(rollCalls(c, classId), c.params);
        if (c.b("showStatistics")) {
            r.add("statistics", counts(Rpc.filter(c.store.table("attendance"), a -> classId.equals(Rpc.str(a, "teachingClassId")))));
        }
        return r;
    }

    private static JsonElement attendanceRates(Call c) {
        c.user();
        String classId = c.required("teachingClassId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!Rpc.contains(u.getAsJsonArray("teachingClassIds"), classId)) {
                continue;
            }
            List<JsonObject> recs = Rpc.filter(c.store.table("attendance"), a -> classId.equals(Rpc.str(a, "teachingClassId"))
                    && Rpc.lng(a, "userId", 0) == uid(u));
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid(u));
            row.addProperty("nickname", Rpc.str(u, "nickname"));
            row.addProperty("sex", Rpc.str(u, "sex"));
            row.addProperty("userSno", Rpc.str(u, "userSno"));
            JsonObject s = counts(recs);
            for (Map.Entry<String, JsonElement> e2 : s.entrySet()) {
                row.add(e2.getKey(), e2.getValue());
            }
            out.add(row);
        }
        return Rpc.page(out, c.params);
    }

    private static JsonElement attendanceDetail(Call c) {
        c.user();
        String attId = c.required("attId");
        List<JsonObject> recs = Rpc.filter(c.store.table("attendance"), a -> attId.equals(Rpc.str(a, "attId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : recs) {
            JsonObject u = c.store.user(Rpc.lng(a, "userId", 0));
            JsonObject row = new JsonObject();
            row.addProperty("studentUserId", String.valueOf(Rpc.lng(a, "userId", 0)));
            row.addProperty("state", Rpc.str(a, "state"));
            row.addProperty("nickname", u == null ? "" : Rpc.str(u, "nickname"));
            row.addProperty("sex", u == null ? "" : Rpc.str(u, "sex"));
            row.addProperty("userSno", u == null ? "" : Rpc.str(u, "userSno"));
            out.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("studentData", Rpc.list(out).get("list"));
        r.addProperty("attId", attId);
        r.addProperty("attName", recs.isEmpty() ? null : Rpc.str(recs.get(0), "attName"));
        r.addProperty("attTime", recs.isEmpty() ? 0 : Rpc.lng(recs.get(0), "attTime", 0));
        return r;
    }

    /** Stores a roll call: one record per student in studentData [{userId, state}]. */
    private static JsonElement attendanceUpdate(Call c) {
        c.user();
        String classId = c.required("teachingClassId");
        String attId = Rpc.empty(c.s("attId")) ? c.store.nextId("att") : c.s("attId");
        JsonElement data = c.params.get("studentData");
        if (data == null || !data.isJsonArray()) {
            throw Rpc.paramError("studentData");
        }
        JsonArray all = c.store.table("attendance");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (attId.equals(Rpc.str(all.get(i).getAsJsonObject(), "attId"))) {
                all.remove(i);
            }
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("attId", attId);
            a.addProperty("teachingClassId", classId);
            a.addProperty("scheduleId", c.s("scheduleId"));
            a.addProperty("attName", c.s("attName"));
            a.addProperty("attTime", c.l("attTime", c.store.now()));
            a.addProperty("userId", Rpc.lng(s, "studentUserId", 0));
            a.addProperty("state", Rpc.str(s, "state"));
            all.add(a);
        }
        JsonObject r = Rpc.state(true);
        r.addProperty("attId", attId);
        return r;
    }

    private static JsonElement attendanceClassStatistics(Call c) {
        c.user();
        String classId = c.required("teachingClassId");
        JsonObject r = counts(Rpc.filter(c.store.table("attendance"), a -> classId.equals(Rpc.str(a, "teachingClassId"))));
        r.addProperty("attendanceTotal", rollCalls(c, classId).size());
        return r;
    }

    // ---- timetable ----

    private static JsonElement timetable(Call c) {
        JsonObject u = c.user();
        List<String> ids = new ArrayList<>();
        for (JsonObject k : classesOf(c, u)) {
            ids.add(Rpc.str(k, "teachingClassId"));
        }
        JsonObject r = Rpc.list(Rpc.filter(c.store.table("lessons"), l -> ids.contains(Rpc.str(l, "teacherClassId"))));
        r.add("scheduleTemplate", c.store.table("scheduleTemplate").deepCopy());
        return r;
    }

    /**
     * Removed lessons of the given classes. A seed record may name its day as "weekOffset" (weeks from the
     * current one); its times are then those of the lesson on that day.
     */
    private static JsonElement removedLessons(Call c) {
        c.user();
        List<String> ids = Rpc.strList(c.params, "teacherClassIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Rpc.filter(c.store.table("removedLessons"), x -> ids.isEmpty() || ids.contains(Rpc.str(x, "teacherClassId")))) {
            JsonObject r = x.deepCopy();
            JsonObject lesson = Rpc.find(c.store.table("lessons"), "curriculumTableId", Rpc.str(x, "scheduleId"));
            if (x.has("weekOffset") && lesson != null) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(c.store.now());
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                int weekDay = Rpc.num(lesson, "weekDay", 1); // 0 = Sunday, the end of the week
                int today = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday = 0
                day.add(Calendar.DAY_OF_MONTH, (weekDay + 6) % 7 - today + 7 * Rpc.num(x, "weekOffset", 0));
                r.addProperty("lessonStartTime", day.getTimeInMillis() + minutes(Rpc.str(lesson, "beginTime")) * 60000L);
                r.addProperty("lessonEndTime", day.getTimeInMillis() + minutes(Rpc.str(lesson, "endTime")) * 60000L);
                r.addProperty("removeTime", day.getTimeInMillis());
                r.remove("weekOffset");
            }
            out.add(r);
        }
        return Rpc.list(out);
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    // ---- videos, files, lives, banners ----

    /** The videos of a video course, grouped in sections, and its teachers. */
    private static JsonElement videoList(Call c) {
        String courseId = c.s("courseId");
        JsonObject course = Rpc.need(c.store.table("resources"), "contentId", courseId, "课程");
        if (Rpc.str(course, "teachingClassId") != null) {
            c.user(); // a class's course needs a signed-in caller; open courses do not
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : Rpc.array(course, "sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("category", Rpc.str(s, "name"));
            JsonArray videos = new JsonArray();
            for (JsonElement id : Rpc.array(s, "videoIds")) {
                JsonObject v = Rpc.find(c.store.table("videos"), "videoId", id.getAsString());
                if (v != null) {
                    videos.add(v.deepCopy());
                }
            }
            s.add("list", videos);
            sections.add(s);
        }
        JsonObject r = new JsonObject();
        r.add("list", sections);
        JsonArray teachers = new JsonArray();
        for (JsonElement id : Rpc.array(course, "teacherUserIds")) {
            JsonObject t = c.store.user(id.getAsLong());
            if (t != null) {
                JsonObject v = new JsonObject();
                v.addProperty("userId", Rpc.str(t, "userId"));
                v.addProperty("name", Rpc.str(t, "nickname"));
                v.addProperty("profile", Rpc.str(t, "intro"));
                v.addProperty("imageUrl", Rpc.str(t, "avatarUrl"));
                teachers.add(v);
            }
        }
        r.add("teacherResource", teachers);
        return r;
    }

    /** Video courses open to all, by tag (e.g. the practical videos). */
    private static JsonElement videoCourseList(Call c) {
        String tag = c.s("tag");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Rpc.filter(c.store.table("resources"), r -> "vc".equals(Rpc.str(r, "contentType"))
                && (Rpc.empty(tag) || Rpc.contains(r.getAsJsonArray("tags"), tag)))) {
            JsonObject v = r.deepCopy();
            v.addProperty("courseId", Rpc.str(r, "contentId"));
            v.addProperty("courseName", Rpc.str(r, "contentName"));
            out.add(v);
        }
        out.sort(Rpc.newestFirst("createTime"));
        return Rpc.page(out, c.params);
    }

    /** The tag tree of a tag type: {tagId, tagName, childrenTags}. */
    private static JsonElement courseTags(Call c) {
        return Rpc.need(c.store.table("courseTags"), "tagType", c.required("tagType"), "标签").deepCopy();
    }

    private static JsonElement playInfo(Call c) {
        c.user();
        String id = c.s("videoId");
        JsonObject v = Rpc.need(c.store.table("videos"), "videoId", id, "视频");
        JsonObject r = v.deepCopy();
        JsonArray set = new JsonArray();
        int[] definitions = {10, 20};
        for (int d : definitions) {
            JsonObject p = new JsonObject();
            p.addProperty("definition", d);
            p.addProperty("url", Rpc.str(v, "url"));
            p.addProperty("playUrl", Rpc.str(v, "url"));
            set.add(p);
        }
        r.add("playSet", set);
        r.addProperty("playUrl", Rpc.str(v, "url"));
        return r;
    }

    private static JsonElement videosByIds(Call c) {
        c.user();
        List<String> ids = Rpc.strList(c.params, "videoIds");
        return Rpc.list(Rpc.filter(c.store.table("videos"), v -> ids.contains(Rpc.str(v, "videoId"))));
    }

    private static JsonElement fileInfo(Call c) {
        c.user();
        JsonObject f = Rpc.need(c.store.table("files"), "fileId", c.required("fileId"), "文件");
        JsonObject r = f.deepCopy();
        // The signature the app appends to the URL as ?sign= when it downloads.
        r.addProperty("fileType", Rpc.str(f, "fType"));
        r.addProperty("meSignature", Store.digest(Rpc.str(f, "fileId") + "|" + Rpc.str(f, "url")).substring(0, 16));
        return r;
    }

    private static JsonElement liveList(Call c) {
        long me = uid(c.user());
        List<String> classIds = new ArrayList<>();
        for (JsonObject k : classesOf(c, c.store.user(me))) {
            classIds.add(Rpc.str(k, "teachingClassId"));
        }
        // query: a class id narrows to that class, other text is looked up in the titles.
        String query = c.s("query");
        String state = c.s("state");
        List<JsonObject> out = Rpc.filter(c.store.table("lives"), l -> classIds.contains(Rpc.str(l, "teachingClassId"))
                && (Rpc.empty(query) || query.equals(Rpc.str(l, "teachingClassId")) || Rpc.str(l, "title").contains(query))
                && (Rpc.empty(state) || state.equals(Rpc.str(l, "state"))));
        out.sort(Rpc.newestFirst("startTime"));
        return Rpc.page(out, c.params);
    }

    /** Counts who is in a live room: state 0 = entered, 1 = left. */
    private static JsonElement roomState(Call c) {
        long me = uid(c.user());
        String room = c.required("avRoomId");
        JsonObject live = Rpc.need(c.store.table("lives"), "avRoomId", room, "直播");
        JsonArray members = Rpc.array(live, "memberUserIds");
        removeValue(members, String.valueOf(me));
        if (c.i("state", 0) == 0) {
            members.add(me);
        }
        return Rpc.state(true);
    }

    private static JsonElement bannerList(Call c) {
        String position = c.s("position");
        return Rpc.list(Rpc.filter(c.store.table("banners"), b -> Rpc.empty(position) || position.equals(Rpc.str(b, "position"))));
    }
}
