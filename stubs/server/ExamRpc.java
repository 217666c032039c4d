// Stand-in for the school platform's backend: subjects, knowledge trees, exam courses and papers, homework/exam
// jobs, answer cards graded against the stored right answers, the wrong-question book, collections and statistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExamRpc {

    private ExamRpc() {
    }

    static void register(Map<String, Server.Method> m) {
        m.put("exam.subjectinfo.list", c -> ClassRpc.subjectList(c, c.user()));
        Server.Method tree = c -> knowledgeTree(c, false);
        m.put("exam.knowledgeTree.list", tree);
        m.put("exam.chapter.list.new", tree);
        m.put("exam.course.list.by.ids", ExamRpc::coursesByIds);
        m.put("exam.paper.list", ExamRpc::paperList);
        m.put("exam.questionlist.get", ExamRpc::examQuestions);
        m.put("exam.questionlist.look", ExamRpc::lookPaper);
        m.put("exam.chapter.questionlist.get", ExamRpc::chapterQuestions);
        m.put("chapter.exercise.redo", ExamRpc::chapterRedo);
        m.put("exam.paperresult.get", ExamRpc::paperResult);
        m.put("exam.analysis.get", ExamRpc::paperResult);
        m.put("exam.answer.submit", c -> submit(c, null));
        m.put("proxy.exam.weak.spot.load", ExamRpc::weakSpots);
        m.put("exam.error.list", c -> knowledgeTree(c, true));
        m.put("exam.error.question.get", ExamRpc::wrongQuestions);
        m.put("exam.error.question.redo", ExamRpc::redoWrong);
        m.put("exam.error.count", ExamRpc::wrongCount);
        m.put("exam.questioncount.list", ExamRpc::questionCount);
        m.put("exam.answer.img.upload", ExamRpc::uploadAnswerImage);
        m.put("exam.answer.img.delete", ExamRpc::deleteAnswerImage);
        m.put("question.type.list", ExamRpc::questionTypes);

        m.put("job.info.list", ExamRpc::jobList);
        m.put("job.questionlist.get", ExamRpc::jobQuestions);
        m.put("job.answer.submit", c -> submit(c, c.required("jobId")));
        m.put("job.paperresult.get", ExamRpc::jobResult);
        m.put("job.chapter.statistics.list", c -> knowledgeTree(c, false));
        m.put("job.student.statistics.list", ExamRpc::studentStatistics);
        m.put("jobs.publish", ExamRpc::publishJobs);
        m.put("teacher.job.delete", ExamRpc::deleteJob);
        m.put("teacher.paper.list", c -> teacherPapers(c, false));
        m.put("teacher.paper.collect.list", c -> teacherPapers(c, true));
        m.put("teacher.paper.collect.state.update", ExamRpc::collectPaper);
        m.put("question.collect.add", ExamRpc::addCollect);
        m.put("question.collect.delete", ExamRpc::deleteCollect);
    }

    // ---- grading ----

    static final List<String> OBJECTIVE = Arrays.asList("s", "j", "m", "f");

    private static String norm(String answer, String type) {
        if (answer == null) {
            return "";
        }
        String a = answer.trim();
        if ("m".equals(type)) {
            char[] letters = a.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
            Arrays.sort(letters);
            return new String(letters);
        }
        if ("f".equals(type)) {
            return String.join("|", a.split("\\s*[,，;；|]\\s*"));
        }
        return a.toUpperCase();
    }

    /** true / false for an objective question, null for one a teacher marks. */
    static Boolean grade(JsonObject q, String answer) {
        String type = Rpc.str(q, "questionType");
        if (!OBJECTIVE.contains(type)) {
            return null;
        }
        return !Rpc.empty(answer) && norm(answer, type).equals(norm(Rpc.str(q, "rightAnswer"), type));
    }

    private static JsonArray children(JsonObject q) {
        JsonElement e = q.get("childQuestions");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- knowledge ----

    private static List<JsonObject> subjectKnowledge(Call c, int subjectId) {
        return Rpc.filter(c.store.table("knowledge"), k -> subjectId <= 0 || subjectId == Rpc.num(k, "subjectId", 0));
    }

    /** The knowledge id and all below it. */
    private static Set<String> subtree(Call c, String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : c.store.table("knowledge")) {
                JsonObject k = e.getAsJsonObject();
                if (ids.contains(Rpc.str(k, "parentId")) && ids.add(Rpc.str(k, "knowledgeId"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private static List<JsonObject> questionsUnder(Call c, int subjectId, String knowledgeId) {
        Set<String> ids = knowledgeId == null ? null : subtree(c, knowledgeId);
        return Rpc.filter(c.store.table("questions"), q -> (subjectId <= 0 || subjectId == Rpc.num(q, "subjectId", 0))
                && (ids == null || ids.contains(Rpc.str(q, "knowledgeId"))));
    }

    private static List<JsonObject> wrongsOf(Call c, long me, int subjectId) {
        return Rpc.filter(c.store.table("wrongs"), w -> Rpc.lng(w, "userId", 0) == me
                && (subjectId <= 0 || subjectId == Rpc.num(w, "subjectId", 0)));
    }

    /** Of the questions, how many the caller has answered and the share of those last answered right (answer log). */
    private static double[] answered(Call c, long me, List<JsonObject> questions) {
        int answered = 0;
        int right = 0;
        for (JsonObject q : questions) {
            Boolean last = null;
            for (JsonElement e : c.store.table("answerLog")) {
                JsonObject a = e.getAsJsonObject();
                if (Rpc.lng(a, "userId", 0) == me && Rpc.str(q, "questionId").equals(Rpc.str(a, "questionId"))) {
                    last = Rpc.bool(a, "right");
                }
            }
            answered += last == null ? 0 : 1;
            right += Boolean.TRUE.equals(last) ? 1 : 0;
        }
        return new double[]{answered, answered == 0 ? 0 : (double) right / answered};
    }

    /**
     * The knowledge tree of a subject (chapters, their sections in childList) with per-node question sums, the
     * caller's answered count and right rate; wrongOnly keeps the nodes holding the caller's wrong questions.
     */
    private static JsonElement knowledgeTree(Call c, boolean wrongOnly) {
        long me = ClassRpc.uid(c.user());
        int subjectId = c.i("subjectId", -1);
        Map<String, JsonObject> nodes = new LinkedHashMap<>();
        List<JsonObject> wrongs = wrongsOf(c, me, subjectId);
        for (JsonObject k : subjectKnowledge(c, subjectId)) {
            Set<String> under = subtree(c, Rpc.str(k, "knowledgeId"));
            List<JsonObject> questions = questionsUnder(c, subjectId, Rpc.str(k, "knowledgeId"));
            double[] answered = answered(c, me, questions);
            int wrongSum = 0;
            for (JsonObject w : wrongs) {
                wrongSum += under.contains(Rpc.str(w, "knowledgeId")) ? 1 : 0;
            }
            if (wrongOnly && wrongSum == 0) {
                continue;
            }
            JsonObject v = k.deepCopy();
            v.addProperty("questionSum", wrongOnly ? wrongSum : questions.size());
            v.addProperty("answerNum", (int) answered[0]);
            v.addProperty("answerSum", (int) answered[0]);
            v.addProperty("rightRate", answered[1]);
            v.addProperty("wrongSum", wrongSum);
            v.addProperty("hierarchy", depth(c, k));
            nodes.put(Rpc.str(k, "knowledgeId"), v);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : nodes.values()) {
            JsonObject parent = nodes.get(Rpc.str(v, "parentId"));
            if (parent == null) {
                out.add(v);
            } else {
                if (!parent.has("childList")) {
                    parent.add("childList", new JsonArray());
                }
                parent.getAsJsonArray("childList").add(v);
            }
        }
        return Rpc.list(out);
    }

    private static int depth(Call c, JsonObject k) {
        int d = 1;
        JsonObject p = Rpc.find(c.store.table("knowledge"), "knowledgeId", Rpc.str(k, "parentId"));
        while (p != null && d < 10) {
            d++;
            p = Rpc.find(c.store.table("knowledge"), "knowledgeId", Rpc.str(p, "parentId"));
        }
        return d;
    }

    // ---- courses and papers ----

    private static JsonElement coursesByIds(Call c) {
        long me = ClassRpc.uid(c.user());
        List<String> ids = Rpc.strList(c.params, "examCourseIds");
        int subjectId = c.i("subjectId", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : Rpc.filter(c.store.table("examCourses"), k -> ids.contains(Rpc.str(k, "examCourseId"))
                && (subjectId <= 0 || subjectId == Rpc.num(k, "subjectId", 0)))) {
            JsonObject v = k.deepCopy();
            v.addProperty("examCourseName", Rpc.str(k, "courseName"));
            v.add("assessmentList", assessments(c, me, k));
            out.add(v);
        }
        return Rpc.list(out);
    }

    /**
     * The caller's figures per useFor of an exam course: the subject's questions answered and the right rate of
     * their last answers (answer log), the course's papers of that useFor handed in and their average score (cards).
     */
    private static JsonArray assessments(Call c, long me, JsonObject course) {
        double[] answered = answered(c, me, questionsUnder(c, Rpc.num(course, "subjectId", 0), null));
        JsonArray list = new JsonArray();
        for (JsonElement useFor : Rpc.array(course, "useFors")) {
            int papers = 0;
            double scores = 0;
            for (JsonElement e : c.store.table("cards")) {
                JsonObject card = e.getAsJsonObject();
                JsonObject p = Rpc.find(c.store.table("papers"), "paperId", Rpc.str(card, "paperId"));
                if (p != null && Rpc.lng(card, "userId", 0) == me && "s".equals(Rpc.str(card, "state"))
                        && Rpc.str(course, "examCourseId").equals(Rpc.str(p, "examCourseId")) && useFor.getAsString().equals(Rpc.str(p, "useFor"))) {
                    papers++;
                    scores += Rpc.dbl(card, "score", 0);
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("useFor", useFor.getAsString());
            a.addProperty("questionAnswerSum", (int) answered[0]);
            a.addProperty("questionAnswerRightRate", answered[1]);
            a.addProperty("paperSubmitSum", papers);
            a.addProperty("paperAvgScore", papers == 0 ? 0 : scores / papers);
            list.add(a);
        }
        return list;
    }

    private static JsonObject latestCard(Call c, long me, String paperId, String jobId) {
        JsonObject found = null;
        for (JsonElement e : c.store.table("cards")) {
            JsonObject k = e.getAsJsonObject();
            if (Rpc.lng(k, "userId", 0) == me && paperId.equals(Rpc.str(k, "paperId"))
                    && (jobId == null ? !k.has("jobId") || k.get("jobId").isJsonNull() : jobId.equals(Rpc.str(k, "jobId")))
                    && !"x".equals(Rpc.str(k, "state"))) {
                found = k;
            }
        }
        return found;
    }

    private static JsonElement paperList(Call c) {
        long me = ClassRpc.uid(c.user());
        String course = c.s("examCourseId");
        String useFor = c.s("useFor");
        int subjectId = c.i("subjectId", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Rpc.filter(c.store.table("papers"), p -> (Rpc.empty(course) || course.equals(Rpc.str(p, "examCourseId")))
                && (Rpc.empty(useFor) || useFor.equals(Rpc.str(p, "useFor")))
                && (subjectId <= 0 || subjectId == Rpc.num(p, "subjectId", 0)))) {
            JsonObject v = p.deepCopy();
            v.remove("questionIds");
            JsonObject card = latestCard(c, me, Rpc.str(p, "paperId"), null);
            v.addProperty("cardId", card == null ? null : Rpc.str(card, "cardId"));
            v.addProperty("answerState", card == null ? "n" : Rpc.str(card, "state"));
            v.addProperty("score", card == null ? 0 : Rpc.dbl(card, "score", 0));
            v.addProperty("questionSum", Rpc.array(p, "questionIds").size());
            out.add(v);
        }
        return Rpc.page(out, c.params);
    }

    private static List<JsonObject> paperQuestions(Call c, JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : Rpc.array(paper, "questionIds")) {
            JsonObject q = Rpc.find(c.store.table("questions"), "questionId", id.getAsString());
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    private static JsonObject newCard(Call c, long me, String paperId, String jobId, List<JsonObject> questions) {
        JsonObject k = new JsonObject();
        k.addProperty("cardId", c.store.nextId("card"));
        k.addProperty("userId", me);
        k.addProperty("paperId", paperId);
        if (jobId != null) {
            k.addProperty("jobId", jobId);
        }
        k.addProperty("state", "a");
        k.addProperty("beginTime", c.store.now());
        JsonArray ids = new JsonArray();
        for (JsonObject q : questions) {
            ids.add(Rpc.str(q, "questionId"));
        }
        k.add("questionIds", ids);
        k.add("answers", new JsonObject());
        k.add("images", new JsonObject());
        c.store.table("cards").add(k);
        return k;
    }

    private static List<JsonObject> cardQuestions(Call c, JsonObject card) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : Rpc.array(card, "questionIds")) {
            JsonObject q = Rpc.find(c.store.table("questions"), "questionId", id.getAsString());
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    private static String typeName(String type) {
        switch (String.valueOf(type)) {
            case "s": return "单选题";
            case "m": return "多选题";
            case "j": return "判断题";
            case "f": return "填空题";
            case "r": return "会计分录题";
            case "c": return "计算分析题";
            case "e": return "案例分析题";
            default: return "综合题";
        }
    }

    /**
     * A question as the paper screens read it, with the caller's saved answer when a card is given and, in
     * answerScore, the points that answer scored (a subjective answer scores nothing until a teacher marks it).
     */
    private static JsonObject questionView(Call c, JsonObject q, JsonObject card, long me, int no) {
        JsonObject v = q.deepCopy();
        JsonObject answers = card == null ? new JsonObject() : card.getAsJsonObject("answers");
        JsonObject images = card == null ? new JsonObject() : card.getAsJsonObject("images");
        JsonObject notes = card == null || !card.has("annotations") ? new JsonObject() : card.getAsJsonObject("annotations");
        String id = Rpc.str(q, "questionId");
        for (JsonElement o : Rpc.array(v, "optionSet")) {
            String letter = Rpc.str(o.getAsJsonObject(), "letter");
            o.getAsJsonObject().addProperty("isAnswer", !Rpc.empty(letter) && Rpc.str(q, "rightAnswer").contains(letter) ? "y" : "n");
        }
        v.addProperty("questionNo", no);
        v.addProperty("questionIndex", no - 1);
        v.addProperty("answerSet", Rpc.str(answers, id));
        v.addProperty("answerScore", Boolean.TRUE.equals(grade(q, Rpc.str(answers, id))) ? Rpc.dbl(q, "answerScore", 0) : 0);
        v.addProperty("answerImageUrl", Rpc.str(images, id));
        v.addProperty("annotation", Rpc.str(notes, id));
        v.addProperty("analysis", Rpc.str(q, "explain"));
        v.addProperty("collectFlag", Rpc.filter(c.store.table("collects"), x -> Rpc.lng(x, "userId", 0) == me
                && id.equals(Rpc.str(x, "questionId"))).isEmpty() ? 0 : 1);
        JsonArray kids = new JsonArray();
        int i = 0;
        for (JsonElement e : children(q)) {
            JsonObject child = questionView(c, e.getAsJsonObject(), card, me, ++i);
            child.addProperty("parentId", id);
            child.addProperty("parentType", Rpc.str(q, "questionType"));
            kids.add(child);
        }
        v.add("childQuestions", kids);
        return v;
    }

    /** ExamResultInfo.result for a card (or for the bare paper when card is null). */
    private static JsonObject resultInfo(Call c, JsonObject card, JsonObject paper, List<JsonObject> questions, JsonObject job) {
        long me = card == null ? ClassRpc.uid(c.user()) : Rpc.lng(card, "userId", 0);
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        Map<String, JsonArray> catalog = new LinkedHashMap<>();
        double total = 0;
        int no = 0;
        for (JsonObject q : questions) {
            list.add(questionView(c, q, card, me, ++no));
            String type = Rpc.str(q, "questionType");
            catalog.computeIfAbsent(typeName(type), t -> new JsonArray()).add(Rpc.str(q, "questionId"));
            total += Rpc.dbl(q, "answerScore", 0);
            for (JsonElement k : children(q)) {
                total += Rpc.dbl(k.getAsJsonObject(), "answerScore", 0);
            }
        }
        r.add("questions", list);
        r.addProperty("questionSum", questions.size());
        JsonArray cata = new JsonArray();
        for (Map.Entry<String, JsonArray> e : catalog.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("cata", e.getKey());
            x.add("ids", e.getValue());
            cata.add(x);
        }
        r.add("cataLogs", cata);
        r.addProperty("showCata", catalog.size() > 1);
        double passScore = paper == null ? 0 : Rpc.dbl(paper, "passScore", Math.round(total * 60) / 100.0);
        r.addProperty("totalScore", total);
        r.addProperty("passScore", passScore);
        if (paper != null) {
            r.addProperty("paperId", Rpc.str(paper, "paperId"));
            r.addProperty("paperName", Rpc.str(paper, "paperName"));
            r.addProperty("duration", Rpc.num(paper, "duration", 0));
        }
        if (card != null) {
            r.addProperty("cardId", Rpc.str(card, "cardId"));
            r.addProperty("answerState", Rpc.str(card, "state"));
            r.addProperty("score", Rpc.dbl(card, "score", 0));
            r.addProperty("rightNum", Rpc.num(card, "rightNum", 0));
            r.addProperty("errorNum", Rpc.num(card, "errorNum", 0));
            r.addProperty("startTime", Rpc.lng(card, "beginTime", 0));
            r.addProperty("submitTime", Rpc.lng(card, "submitTime", 0));
            r.addProperty("answerDuration", Rpc.lng(card, "answerDuration", 0));
            JsonObject k = new JsonObject();
            k.addProperty("cardId", Rpc.str(card, "cardId"));
            k.addProperty("passState", Rpc.dbl(card, "score", 0) >= passScore ? "y" : "n");
            k.addProperty("score", Rpc.dbl(card, "score", 0));
            k.addProperty("beginTime", Rpc.lng(card, "beginTime", 0));
            k.addProperty("submitTime", Rpc.lng(card, "submitTime", 0));
            k.addProperty("pauseTime", Rpc.lng(card, "pauseTime", 0));
            k.addProperty("answerDuration", Rpc.lng(card, "answerDuration", 0));
            k.addProperty("passScore", passScore);
            k.addProperty("total", total);
            k.addProperty("state", Rpc.str(card, "state"));
            r.add("card", k);
        }
        if (job != null) {
            JsonObject j = job.deepCopy();
            j.addProperty("serverTime", c.store.now());
            r.add("job", j);
        }
        return r;
    }

    private static JsonObject paperOf(Call c, String paperId) {
        return Rpc.need(c.store.table("papers"), "paperId", paperId, "试卷");
    }

    /** Opens a paper: continues the caller's open card, shows the submitted one, or starts a new one. */
    private static JsonElement examQuestions(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject paper = paperOf(c, c.required("paperId"));
        JsonObject card = latestCard(c, me, Rpc.str(paper, "paperId"), null);
        if (card == null || c.b("redo") && "s".equals(Rpc.str(card, "state"))) {
            card = newCard(c, me, Rpc.str(paper, "paperId"), null, paperQuestions(c, paper));
        }
        return resultInfo(c, card, paper, cardQuestions(c, card), null);
    }

    private static JsonElement lookPaper(Call c) {
        c.user();
        JsonObject paper = paperOf(c, c.required("paperId"));
        return resultInfo(c, null, paper, paperQuestions(c, paper), null);
    }

    /** Chapter practice: the questions of a knowledge point and all below it, on the caller's chapter card. */
    private static JsonElement chapterQuestions(Call c) {
        long me = ClassRpc.uid(c.user());
        String knowledgeId = c.required("knowledgeId");
        int subjectId = c.i("subjectId", -1);
        String key = "chapter-" + knowledgeId;
        JsonObject card = latestCard(c, me, key, null);
        if (card == null) {
            card = newCard(c, me, key, null, questionsUnder(c, subjectId, knowledgeId));
        }
        JsonObject k = Rpc.find(c.store.table("knowledge"), "knowledgeId", knowledgeId);
        JsonObject paper = new JsonObject();
        paper.addProperty("paperId", key);
        paper.addProperty("paperName", k == null ? "章节练习" : Rpc.str(k, "name"));
        return resultInfo(c, card, paper, cardQuestions(c, card), null);
    }

    /** Drops the caller's chapter card so the chapter starts over. */
    private static JsonElement chapterRedo(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject card = latestCard(c, me, "chapter-" + c.required("knowledgeId"), null);
        if (card != null) {
            card.addProperty("state", "x");
        }
        return Rpc.state(true);
    }

    private static JsonObject cardOf(Call c, long me, String cardId) {
        JsonObject card = Rpc.need(c.store.table("cards"), "cardId", cardId, "答题卡");
        if (Rpc.lng(card, "userId", 0) != me) {
            throw new Rpc.Fail("2430", "答题卡不属于当前用户");
        }
        return card;
    }

    /** The result of a submitted card, by cardId or by the paper's latest card. */
    private static JsonElement paperResult(Call c) {
        long me = ClassRpc.uid(c.user());
        String id = c.any("cardId", "paperId");
        JsonObject card = Rpc.find(c.store.table("cards"), "cardId", id);
        if (card == null && id != null) {
            card = latestCard(c, me, id, null);
        }
        if (card == null || Rpc.lng(card, "userId", 0) != me) {
            throw new Rpc.Fail("404", "没有答题记录");
        }
        JsonObject paper = Rpc.find(c.store.table("papers"), "paperId", Rpc.str(card, "paperId"));
        return resultInfo(c, card, paper, cardQuestions(c, card), null);
    }

    /** Saves the answers; isSubmit 1 grades them, scores the card and records wrong answers. */
    private static JsonElement submit(Call c, String jobId) {
        long me = ClassRpc.uid(c.user());
        JsonObject card = cardOf(c, me, c.required("cardId"));
        if ("s".equals(Rpc.str(card, "state"))) {
            throw new Rpc.Fail("2443", "试卷已提交，不能再作答");
        }
        JsonObject answers = card.getAsJsonObject("answers");
        long time = 0;
        JsonElement sent = c.params.get("answers");
        if (sent != null && sent.isJsonPrimitive()) {
            sent = com.google.gson.JsonParser.parseString(sent.getAsString());
        }
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                answers.addProperty(Rpc.normNum(Rpc.str(a, "questionId")), Rpc.str(a, "answerSet"));
                time += Rpc.lng(a, "time", 0);
                if (a.has("childAnswers") && a.get("childAnswers").isJsonArray()) {
                    for (JsonElement k : a.getAsJsonArray("childAnswers")) {
                        JsonObject ka = k.getAsJsonObject();
                        answers.addProperty(Rpc.normNum(Rpc.str(ka, "questionId")), Rpc.str(ka, "answerSet"));
                    }
                }
            }
        }
        card.addProperty("answerDuration", Rpc.lng(card, "answerDuration", 0) + time);
        JsonObject r = Rpc.state(true);
        if (c.i("isSubmit", 0) != 1 && Rpc.str(card, "paperId").startsWith("chapter-")) {
            // Chapter practice is never closed: each answered question is graded as it is sent.
            for (JsonObject q : cardQuestions(c, card)) {
                String answer = Rpc.str(answers, Rpc.str(q, "questionId"));
                Boolean ok = children(q).size() == 0 && !Rpc.empty(answer) ? grade(q, answer) : null;
                if (ok != null) {
                    logAnswer(c, me, q, ok);
                    if (!ok) {
                        addWrong(c, me, q, answer);
                    }
                }
            }
        }
        if (c.i("isSubmit", 0) == 1) {
            gradeCard(c, card, me);
            r.addProperty("score", Rpc.dbl(card, "score", 0));
            r.addProperty("rightNum", Rpc.num(card, "rightNum", 0));
            r.addProperty("errorNum", Rpc.num(card, "errorNum", 0));
        }
        r.addProperty("cardId", Rpc.str(card, "cardId"));
        return r;
    }

    private static void gradeCard(Call c, JsonObject card, long me) {
        JsonObject answers = card.getAsJsonObject("answers");
        double score = 0;
        int right = 0;
        int wrong = 0;
        boolean needsTeacher = false;
        for (JsonObject q : cardQuestions(c, card)) {
            List<JsonObject> parts = new ArrayList<>();
            for (JsonElement k : children(q)) {
                parts.add(k.getAsJsonObject());
            }
            if (parts.isEmpty()) {
                parts.add(q);
            }
            boolean allRight = true;
            boolean answered = false;
            boolean graded = false;
            for (JsonObject part : parts) {
                String answer = Rpc.str(answers, Rpc.str(part, "questionId"));
                answered |= !Rpc.empty(answer);
                Boolean ok = grade(part, answer);
                if (ok == null) {
                    needsTeacher |= !Rpc.empty(answer);
                    continue;
                }
                graded = true;
                allRight &= ok;
                if (ok) {
                    score += Rpc.dbl(part, "answerScore", 0);
                }
            }
            if (!graded) {
                continue;
            }
            logAnswer(c, me, q, allRight);
            if (allRight) {
                right++;
            } else {
                wrong++;
                if (answered) {
                    addWrong(c, me, q, Rpc.str(answers, Rpc.str(q, "questionId")));
                }
            }
        }
        card.addProperty("state", "s");
        card.addProperty("submitTime", c.store.now());
        card.addProperty("score", score);
        card.addProperty("objectiveScore", score);
        card.addProperty("rightNum", right);
        card.addProperty("errorNum", wrong);
        card.addProperty("needAnnotation", needsTeacher ? 1 : 0);
    }

    private static void logAnswer(Call c, long me, JsonObject q, boolean right) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", me);
        a.addProperty("questionId", Rpc.str(q, "questionId"));
        a.addProperty("right", right);
        a.addProperty("time", c.store.now());
        c.store.table("answerLog").add(a);
    }

    private static void addWrong(Call c, long me, JsonObject q, String answer) {
        String id = Rpc.str(q, "questionId");
        for (JsonObject w : wrongsOf(c, me, -1)) {
            if (id.equals(Rpc.str(w, "questionId"))) {
                w.addProperty("answerSet", answer);
                w.addProperty("wrongTime", c.store.now());
                w.addProperty("count", Rpc.num(w, "count", 1) + 1);
                return;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("userId", me);
        w.addProperty("questionId", id);
        w.addProperty("subjectId", Rpc.num(q, "subjectId", 0));
        w.addProperty("knowledgeId", Rpc.str(q, "knowledgeId"));
        w.addProperty("answerSet", answer);
        w.addProperty("wrongTime", c.store.now());
        w.addProperty("count", 1);
        c.store.table("wrongs").add(w);
    }

    private static JsonElement weakSpots(Call c) {
        long me = ClassRpc.uid(c.user());
        int subjectId = c.i("subjectId", -1);
        Set<String> weak = new HashSet<>();
        for (JsonObject w : wrongsOf(c, me, subjectId)) {
            weak.add(Rpc.str(w, "knowledgeId"));
        }
        List<JsonObject> qs = Rpc.filter(c.store.table("questions"), q -> weak.contains(Rpc.str(q, "knowledgeId")));
        JsonObject card = newCard(c, me, "weak-" + subjectId, null, qs);
        JsonObject paper = new JsonObject();
        paper.addProperty("paperId", "weak-" + subjectId);
        paper.addProperty("paperName", "薄弱知识点练习");
        JsonObject r = resultInfo(c, card, paper, qs, null);
        JsonArray points = new JsonArray();
        for (String k : weak) {
            JsonObject node = Rpc.find(c.store.table("knowledge"), "knowledgeId", k);
            if (node != null) {
                JsonObject p = node.deepCopy();
                int all = 0;
                int right = 0;
                for (JsonElement e : c.store.table("answerLog")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject q = Rpc.find(c.store.table("questions"), "questionId", Rpc.str(a, "questionId"));
                    if (Rpc.lng(a, "userId", 0) == me && q != null && k.equals(Rpc.str(q, "knowledgeId"))) {
                        all++;
                        right += Rpc.bool(a, "right") ? 1 : 0;
                    }
                }
                p.addProperty("rightRate", all == 0 ? 0 : (double) right / all);
                points.add(p);
            }
        }
        r.add("list", points);
        return r;
    }

    /** The caller's wrong questions under a knowledge point, shown with their last wrong answers. */
    private static JsonElement wrongQuestions(Call c) {
        long me = ClassRpc.uid(c.user());
        int subjectId = c.i("subjectId", -1);
        String knowledgeId = c.s("knowledgeId");
        Set<String> under = Rpc.empty(knowledgeId) || "0".equals(knowledgeId) ? null : subtree(c, knowledgeId);
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject w : wrongsOf(c, me, subjectId)) {
            if (under == null || under.contains(Rpc.str(w, "knowledgeId"))) {
                JsonObject q = Rpc.find(c.store.table("questions"), "questionId", Rpc.str(w, "questionId"));
                if (q != null) {
                    qs.add(q);
                }
            }
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("paperId", "wrong");
        paper.addProperty("paperName", "错题本");
        JsonObject r = resultInfo(c, null, paper, qs, null);
        r.addProperty("cardId", "wrong-" + me);
        return r;
    }

    /** Grades redone wrong questions: the ones now right leave the book. */
    private static JsonElement redoWrong(Call c) {
        long me = ClassRpc.uid(c.user());
        int subjectId = c.i("subjectId", -1);
        JsonElement sent = c.params.get("answers");
        if (sent != null && sent.isJsonPrimitive()) {
            sent = com.google.gson.JsonParser.parseString(sent.getAsString());
        }
        int removed = 0;
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String id = Rpc.normNum(Rpc.str(a, "questionId"));
                JsonObject q = Rpc.find(c.store.table("questions"), "questionId", id);
                if (q == null) {
                    continue;
                }
                boolean right;
                if (children(q).size() > 0) {
                    right = true;
                    for (JsonElement k : children(q)) {
                        JsonObject kq = k.getAsJsonObject();
                        String answer = null;
                        if (a.has("childAnswers") && a.get("childAnswers").isJsonArray()) {
                            JsonObject ka = Rpc.find(a.getAsJsonArray("childAnswers"), "questionId", Rpc.str(kq, "questionId"));
                            answer = ka == null ? null : Rpc.str(ka, "answerSet");
                        }
                        Boolean ok = grade(kq, answer);
                        right &= ok == null || ok;
                    }
                } else {
                    right = Boolean.TRUE.equals(grade(q, Rpc.str(a, "answerSet")));
                }
                logAnswer(c, me, q, right);
                if (right) {
                    JsonArray all = c.store.table("wrongs");
                    for (int i = all.size() - 1; i >= 0; i--) {
                        JsonObject w = all.get(i).getAsJsonObject();
                        if (Rpc.lng(w, "userId", 0) == me && id.equals(Rpc.str(w, "questionId"))) {
                            all.remove(i);
                            removed++;
                        }
                    }
                } else {
                    addWrong(c, me, q, Rpc.str(a, "answerSet"));
                }
            }
        }
        JsonObject r = Rpc.state(true);
        r.addProperty("num", removed);
        r.addProperty("total", wrongsOf(c, me, subjectId).size());
        return r;
    }

    private static JsonElement wrongCount(Call c) {
        long me = ClassRpc.uid(c.user());
        List<String> ids = Rpc.strList(c.params, "subjectIds");
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        for (JsonElement e : c.store.table("subjects")) {
            JsonObject s = e.getAsJsonObject();
            if (!ids.isEmpty() && !ids.contains(Rpc.str(s, "subjectId"))) {
                continue;
            }
            int n = wrongsOf(c, me, Rpc.num(s, "subjectId", 0)).size();
            JsonObject v = s.deepCopy();
            v.addProperty("count", n);
            v.addProperty("errorCount", n);
            out.add(v);
            total += n;
        }
        JsonObject r = Rpc.list(out);
        r.addProperty("total", total);
        r.addProperty("count", total);
        return r;
    }

    /** Question sums per knowledge point (the given ones, or all of the subject). */
    private static JsonElement questionCount(Call c) {
        c.user();
        int subjectId = c.i("subjectId", -1);
        List<String> ids = Rpc.strList(c.params, "knowledgeIds");
        if (ids.isEmpty()) {
            for (JsonObject k : subjectKnowledge(c, subjectId)) {
                ids.add(Rpc.str(k, "knowledgeId"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String k : ids) {
            JsonObject v = new JsonObject();
            v.addProperty("knowledgeId", Integer.parseInt(k));
            v.addProperty("questionSum", questionsUnder(c, subjectId, k).size());
            out.add(v);
        }
        return Rpc.list(out);
    }

    private static JsonElement questionTypes(Call c) {
        List<JsonObject> out = new ArrayList<>();
        int subjectId = c.i("subjectId", 0);
        for (JsonObject e : Rpc.filter(c.store.table("subjects"), x -> subjectId <= 0 || subjectId == Rpc.num(x, "subjectId", 0))) {
            for (String t : new String[]{"s", "m", "j", "f", "r", "c", "e"}) {
                JsonObject v = new JsonObject();
                v.addProperty("subjectId", Rpc.num(e, "subjectId", 0));
                v.addProperty("questionType", t);
                v.addProperty("questionTypeName", typeName(t));
                v.addProperty("name", typeName(t));
                v.addProperty("objectively", OBJECTIVE.contains(t) ? "y" : "n");
                // 2: answered in the app; 1: marked by the teacher from the answer (picture) sent.
                v.addProperty("answerClient", OBJECTIVE.contains(t) ? 2 : 1);
                out.add(v);
            }
        }
        return Rpc.list(out);
    }

    private static JsonElement uploadAnswerImage(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject card = cardOf(c, me, c.required("cardId"));
        if ("s".equals(Rpc.str(card, "state"))) {
            throw new Rpc.Fail("2443", "试卷已提交，不能再作答");
        }
        String url = c.saveUpload("upload.files");
        if (url == null) {
            throw Rpc.paramError("upload.files");
        }
        card.getAsJsonObject("images").addProperty(c.required("questionId"), url);
        JsonObject r = Rpc.state(true);
        r.addProperty("answerImageUrl", url);
        return r;
    }

    private static JsonElement deleteAnswerImage(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject card = cardOf(c, me, c.required("cardId"));
        JsonObject images = card.getAsJsonObject("images");
        String qid = c.required("questionId");
        boolean had = images.has(qid) && String.valueOf(c.s("answerImageUrl")).equals(Rpc.str(images, qid));
        if (had) {
            images.remove(qid);
        }
        return Rpc.state(had);
    }

    // ---- jobs ----

    /** The caller's state of a job: u not begun, n open, a answering, e handed in or closed, s marked. */
    private static JsonObject jobView(Call c, JsonObject job, long me) {
        JsonObject v = job.deepCopy();
        JsonObject card = latestCard(c, me, Rpc.str(job, "paperId"), Rpc.str(job, "jobId"));
        long now = c.store.now();
        String state;
        if (card != null && "s".equals(Rpc.str(card, "state"))) {
            state = Rpc.num(card, "needAnnotation", 0) == 1 && !Rpc.bool(card, "annotationComplete") ? "e" : "s";
        } else if (now < Rpc.lng(job, "startTime", 0)) {
            state = "u";
        } else if (now > Rpc.lng(job, "endTime", Long.MAX_VALUE)) {
            state = "e";
        } else {
            state = card == null ? "n" : "a";
        }
        v.addProperty("state", state);
        v.addProperty("cardId", card == null ? null : Rpc.str(card, "cardId"));
        v.addProperty("score", card == null ? 0 : Rpc.dbl(card, "score", 0));
        v.addProperty("objectiveScore", card == null ? 0 : Rpc.dbl(card, "objectiveScore", 0));
        v.addProperty("needAnnotation", card == null ? 0 : Rpc.num(card, "needAnnotation", 0));
        v.addProperty("annotationComplete", 0);
        v.addProperty("jobAnnotationComplete", 0);
        v.addProperty("jobStartTime", Rpc.lng(job, "startTime", 0));
        v.addProperty("jobEndTime", Rpc.lng(job, "endTime", 0));
        v.addProperty("serverTime", now);
        JsonObject subject = Rpc.find(c.store.table("subjects"), "subjectId", Rpc.str(job, "subjectId"));
        v.addProperty("subjectName", subject == null ? "" : Rpc.str(subject, "subjectName"));
        JsonObject k = Rpc.find(c.store.table("classes"), "teachingClassId", Rpc.str(job, "teachingClassId"));
        v.addProperty("className", k == null ? "" : Rpc.str(k, "teachingClassName"));
        v.addProperty("classIds", Rpc.str(job, "teachingClassId"));
        JsonArray classList = new JsonArray();
        if (k != null) {
            JsonObject ci = new JsonObject();
            ci.addProperty("teachingClassId", Rpc.str(k, "teachingClassId"));
            ci.addProperty("teachingClassName", Rpc.str(k, "teachingClassName"));
            classList.add(ci);
        }
        v.add("classList", classList);
        return v;
    }

    private static List<JsonObject> jobsOf(Call c, JsonObject u) {
        List<String> classIds = new ArrayList<>();
        for (JsonObject k : ClassRpc.classesOf(c, u)) {
            classIds.add(Rpc.str(k, "teachingClassId"));
        }
        return Rpc.filter(c.store.table("jobs"), j -> classIds.contains(Rpc.str(j, "teachingClassId")) && Rpc.bool(j, "published"));
    }

    private static JsonElement jobList(Call c) {
        JsonObject u = c.user();
        long me = ClassRpc.uid(u);
        String useFor = c.s("useFor");
        String classId = c.s("classId");
        List<String> subjects = Rpc.strList(c.params, "subjectIds");
        List<String> states = Rpc.strList(c.params, "states");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobsOf(c, u)) {
            if ((Rpc.empty(useFor) || useFor.equals(Rpc.str(j, "useFor")))
                    && (classId == null || classId.equals(Rpc.str(j, "teachingClassId")))
                    && (subjects.isEmpty() || subjects.contains(Rpc.str(j, "subjectId")))) {
                JsonObject v = jobView(c, j, me);
                if (states.isEmpty() || states.contains(Rpc.str(v, "state"))) {
                    out.add(v);
                }
            }
        }
        out.sort(Rpc.newestFirst("startTime"));
        return Rpc.page(out, c.params);
    }

    private static JsonObject jobOf(Call c, String jobId) {
        return Rpc.need(c.store.table("jobs"), "jobId", jobId, "作业");
    }

    private static JsonElement jobQuestions(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject job = jobOf(c, c.required("jobId"));
        JsonObject paper = paperOf(c, Rpc.str(job, "paperId"));
        JsonObject card = latestCard(c, me, Rpc.str(paper, "paperId"), Rpc.str(job, "jobId"));
        if (card == null) {
            if (c.store.now() < Rpc.lng(job, "startTime", 0)) {
                throw new Rpc.Fail("2450", "作业尚未开始");
            }
            card = newCard(c, me, Rpc.str(paper, "paperId"), Rpc.str(job, "jobId"), paperQuestions(c, paper));
        }
        return resultInfo(c, card, paper, cardQuestions(c, card), job);
    }

    private static JsonElement jobResult(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject job = jobOf(c, c.required("jobId"));
        JsonObject card = latestCard(c, me, Rpc.str(job, "paperId"), Rpc.str(job, "jobId"));
        if (card == null) {
            throw new Rpc.Fail("404", "没有答题记录");
        }
        return resultInfo(c, card, paperOf(c, Rpc.str(job, "paperId")), cardQuestions(c, card), job);
    }

    private static JsonElement studentStatistics(Call c) {
        JsonObject u = c.user();
        long who = c.l("userId", ClassRpc.uid(u));
        JsonObject target = c.store.user(who) == null ? u : c.store.user(who);
        String useFor = c.s("useFor");
        List<String> subjects = Rpc.strList(c.params, "subjectIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobsOf(c, target)) {
            if ((Rpc.empty(useFor) || useFor.equals(Rpc.str(j, "useFor")))
                    && (subjects.isEmpty() || subjects.contains(Rpc.str(j, "subjectId")))) {
                JsonObject v = jobView(c, j, ClassRpc.uid(target));
                if ("s".equals(Rpc.str(v, "state")) || !Rpc.empty(Rpc.str(v, "cardId")) && "e".equals(Rpc.str(v, "state"))) {
                    v.addProperty("classRanking", ranking(c, j, ClassRpc.uid(target)));
                    out.add(v);
                }
            }
        }
        out.sort(Rpc.newestFirst("startTime"));
        return Rpc.page(out, c.params);
    }

    /** 1 + the number of classmates whose handed-in card of the job scored higher; 0 without a card. */
    private static int ranking(Call c, JsonObject job, long who) {
        JsonObject mine = latestCard(c, who, Rpc.str(job, "paperId"), Rpc.str(job, "jobId"));
        if (mine == null || !"s".equals(Rpc.str(mine, "state"))) {
            return 0;
        }
        int rank = 1;
        for (JsonElement e : c.store.table("cards")) {
            JsonObject k = e.getAsJsonObject();
            if (Rpc.lng(k, "userId", 0) != who && Rpc.str(job, "jobId").equals(Rpc.str(k, "jobId"))
                    && "s".equals(Rpc.str(k, "state")) && Rpc.dbl(k, "score", 0) > Rpc.dbl(mine, "score", 0)) {
                rank++;
            }
        }
        return rank;
    }

    private static JsonElement publishJobs(Call c) {
        c.user();
        int n = 0;
        for (String id : Rpc.strList(c.params, "jobIds")) {
            JsonObject j = Rpc.find(c.store.table("jobs"), "jobId", id);
            if (j != null) {
                j.addProperty("published", true);
                n++;
            }
        }
        return Rpc.state(n > 0);
    }

    private static JsonElement deleteJob(Call c) {
        JsonObject u = c.user();
        JsonObject j = Rpc.find(c.store.table("jobs"), "jobId", c.required("jobId"));
        if (j == null || Rpc.lng(j, "createUserId", 0) != ClassRpc.uid(u)) {
            return Rpc.state(false);
        }
        return Rpc.state(Rpc.remove(c.store.table("jobs"), "jobId", c.s("jobId")));
    }

    private static JsonElement teacherPapers(Call c, boolean collectedOnly) {
        long me = ClassRpc.uid(c.user());
        int subjectId = c.i("subjectId", -1);
        String name = c.s("paperName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Rpc.filter(c.store.table("papers"), p -> (subjectId <= 0 || subjectId == Rpc.num(p, "subjectId", 0))
                && (Rpc.empty(name) || Rpc.str(p, "paperName").contains(name)))) {
            boolean collected = !Rpc.filter(c.store.table("paperCollects"), x -> Rpc.lng(x, "userId", 0) == me
                    && Rpc.str(p, "paperId").equals(Rpc.str(x, "paperId"))).isEmpty();
            if (!collectedOnly || collected) {
                JsonObject v = p.deepCopy();
                v.remove("questionIds");
                v.addProperty("collectFlag", collected ? 1 : 0);
                out.add(v);
            }
        }
        return Rpc.page(out, c.params);
    }

    private static JsonElement collectPaper(Call c) {
        long me = ClassRpc.uid(c.user());
        String paperId = c.required("paperId");
        JsonArray all = c.store.table("paperCollects");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject x = all.get(i).getAsJsonObject();
            if (Rpc.lng(x, "userId", 0) == me && paperId.equals(Rpc.str(x, "paperId"))) {
                all.remove(i);
            }
        }
        // operation "a" (or add) collects, anything else removes.
        String op = String.valueOf(c.s("operation"));
        if (op.startsWith("a") || "1".equals(op) || "y".equals(op)) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", me);
            x.addProperty("paperId", paperId);
            all.add(x);
        }
        return Rpc.state(true);
    }

    private static JsonElement addCollect(Call c) {
        long me = ClassRpc.uid(c.user());
        String qid = c.required("questionId");
        Rpc.need(c.store.table("questions"), "questionId", qid, "题目");
        if (Rpc.filter(c.store.table("collects"), x -> Rpc.lng(x, "userId", 0) == me && qid.equals(Rpc.str(x, "questionId"))).isEmpty()) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", me);
            x.addProperty("questionId", qid);
            x.addProperty("createTime", c.store.now());
            c.store.table("collects").add(x);
        }
        return Rpc.state(true);
    }

    private static JsonElement deleteCollect(Call c) {
        long me = ClassRpc.uid(c.user());
        List<String> ids = Rpc.strList(c.params, "questionIds");
        JsonArray all = c.store.table("collects");
        int n = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject x = all.get(i).getAsJsonObject();
            if (Rpc.lng(x, "userId", 0) == me && ids.contains(Rpc.str(x, "questionId"))) {
                all.remove(i);
                n++;
            }
        }
        return Rpc.state(n > 0);
    }
}
