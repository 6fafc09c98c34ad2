/*
 * Checks how the API model classes read and write JSON. Wrapper types hold one of several variants
 * and pick that variant from the JSON's shape: a string or an object, one value or a list, KNIME
 * or shell keys. Input that matches no variant, or more than one, raises Gson's
 * JsonSyntaxException. Plain models raise IllegalArgumentException for unknown or missing keys,
 * and enum values have to match their JSON spelling exactly.
 */
package com.bratavan.runner.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.junit.jupiter.api.Test;

class ModelJsonTest {

    @Test
    void objectOrObjectIdPicksStringOrObject() throws Exception {
        // A JSON string becomes the string variant, and an object becomes the object variant;
        // writing the object variant back gives just its id.
        assertEquals("f1", ObjectOrObjectID.fromJson("\"f1\"").getString());
        assertEquals("f1", ObjectOrObjectID.fromJson("{\"id\":\"f1\"}").getObjectOrObjectIDAnyOf().getId());
        assertEquals("{\"id\":\"f1\"}", new ObjectOrObjectID(new ObjectOrObjectIDAnyOf().id("f1")).toJson());
        // A number is neither a string nor an object, so no variant takes it.
        assertThrows(JsonSyntaxException.class, () -> ObjectOrObjectID.fromJson("5"));
        // The extra "name" key is unknown to the object variant, so that variant refuses it and
        // nothing is left to match.
        assertThrows(JsonSyntaxException.class, () -> ObjectOrObjectID.fromJson("{\"id\":\"f1\",\"name\":\"x\"}"));
    }

    @Test
    void appAbilityRuleSubjectPicksOneSubjectOrList() throws Exception {
        // One string becomes a single subject, while an array becomes a list whose order survives
        // the round trip to JSON.
        assertEquals(StringSubject.ACCESS_TOKEN, AppAbilityRuleSubject.fromJson("\"accessToken\"").getStringSubject());
        var list = AppAbilityRuleSubject.fromJson("[\"file\",\"run\"]");
        assertEquals(List.of(StringSubject.FILE, StringSubject.RUN), list.getListStringSubject());
        assertEquals("[\"file\",\"run\"]", list.toJson());
        // An empty list is refused, and one unknown value fails the whole list instead of being
        // dropped.
        assertThrows(JsonSyntaxException.class, () -> AppAbilityRuleSubject.fromJson("[]"));
        assertThrows(JsonSyntaxException.class, () -> AppAbilityRuleSubject.fromJson("[\"file\",\"nope\"]"));
    }

    @Test
    void scheduleAndParamsPickKnimeOrShell() throws Exception {
        // The "workflow" key selects the KNIME schedule; the workflow itself is an
        // ObjectOrObjectID, given here in its string form.
        var knime = Schedule.fromJson("{\"id\":\"s1\",\"cron\":\"0 * * * *\",\"workflow\":\"f1\"}");
        assertEquals("f1", knime.getKnimeSchedule().getWorkflow().getString());
        assertEquals("echo hi", Schedule.fromJson("{\"id\":\"s2\",\"command\":\"echo hi\"}").getShellSchedule().getCommand());
        // An object with the keys of both variants is refused rather than resolved to one of them.
        assertThrows(JsonSyntaxException.class, () -> Schedule.fromJson("{\"workflow\":\"f1\",\"command\":\"echo\"}"));

        // Here the workflow is given as an object while the project is a plain id string.
        assertInstanceOf(CreateKnimeScheduleParams.class,
                CreateScheduleParams.fromJson("{\"project\":\"p1\",\"workflow\":{\"id\":\"f1\"}}").getActualInstance());
        assertInstanceOf(CreateShellScheduleParams.class,
                CreateScheduleParams.fromJson("{\"project\":\"p1\",\"command\":\"ls\"}").getActualInstance());
        // "id" belongs to a stored schedule and not to creation params, so its presence fails both
        // variants.
        assertThrows(JsonSyntaxException.class, () -> CreateScheduleParams.fromJson("{\"id\":\"s1\",\"command\":\"ls\"}"));
    }

    @Test
    void environmentParamsPickKnimeOrShell() throws Exception {
        // "knimeVersion" marks the KNIME variant, and "tags" marks the shell variant.
        assertInstanceOf(UpdateKnimeEnvironment.class,
                UpdateEnvironmentParams.fromJson("{\"description\":\"d\",\"knimeVersion\":\"5.4\"}").getActualInstance());
        assertInstanceOf(UpdateShellEnvironment.class,
                UpdateEnvironmentParams.fromJson("{\"description\":\"d\",\"tags\":[\"a\"]}").getActualInstance());
        // A lone "notes" key fits neither update variant.
        assertThrows(JsonSyntaxException.class, () -> UpdateEnvironmentParams.fromJson("{\"notes\":\"n\"}"));

        // Nested rows are read into their own model objects, so their keys can be reached through
        // the list.
        var knime = CreateEnvironmentParams.fromJson(
                "{\"description\":\"d\",\"knimeVersion\":\"5.4\",\"project\":\"p1\",\"epfRows\":[{\"key\":\"k\",\"value\":\"v\"}]}");
        assertEquals("k", knime.getCreateKnimeEnvironment().getEpfRows().get(0).getKey());
        // The shell variant takes the project as an object as well.
        assertInstanceOf(CreateShellEnvironment.class,
                CreateEnvironmentParams.fromJson("{\"description\":\"d\",\"project\":{\"id\":\"p1\"}}").getActualInstance());
        // A description alone is not enough for either create variant.
        assertThrows(JsonSyntaxException.class, () -> CreateEnvironmentParams.fromJson("{\"description\":\"d\"}"));
    }

    @Test
    void unknownAndMissingRequiredKeysAreRejected() throws Exception {
        // Plain models report bad input as IllegalArgumentException, not as JsonSyntaxException
        // like the wrappers do.
        assertEquals("f1", CopyFileParams.fromJson("{\"file\":\"f1\",\"toProject\":\"p2\"}").getFile());
        // "move" is not a key of CopyFileParams, so the whole object is refused.
        assertThrows(IllegalArgumentException.class,
                () -> CopyFileParams.fromJson("{\"file\":\"f1\",\"toProject\":\"p2\",\"move\":true}"));
        // Leaving out "toProject" is refused too.
        assertThrows(IllegalArgumentException.class, () -> CopyFileParams.fromJson("{\"file\":\"f1\"}"));
        // Each of these next three objects is refused as a whole by its model.
        assertThrows(IllegalArgumentException.class, () -> MemberListCount.fromJson(
                "{\"count\":1,\"ownerCount\":1,\"maintainerCount\":0,\"operatorCount\":0}"));
        assertThrows(IllegalArgumentException.class, () -> RunEventSummary.fromJson("{\"passed\":1,\"failed\":0,\"canceled\":0}"));
        assertThrows(IllegalArgumentException.class, () -> SettingsCheck.fromJson("{\"noUser\":false}"));
        // A complete row parses, and its numbers come back as numbers.
        assertEquals(2, RunStatsRow.fromJson("{\"timestamp\":\"2026-01-02T03:04:05Z\",\"memoryUsage\":2,\"networkRxDelta\":0,"
                + "\"networkTxDelta\":0,\"blockIoReadDelta\":0,\"blockIoWriteDelta\":0,\"cpuPercent\":5}").getMemoryUsage());
    }

    @Test
    void enumValuesAreMatchedExactly() throws Exception {
        // The lowercase JSON value maps to the enum constant.
        var member = CreateMemberParams.fromJson("{\"role\":\"maintainer\",\"project\":\"p1\",\"user\":{\"id\":\"u1\"}}");
        assertEquals(MemberRole.MAINTAINER, member.getRole());
        // A role outside the enum fails the whole object.
        assertThrows(IllegalArgumentException.class,
                () -> CreateMemberParams.fromJson("{\"role\":\"admin\",\"project\":\"p1\",\"user\":\"u1\"}"));
        // fromValue matches the JSON spelling, with case, and not the constant's Java name.
        assertEquals(StringSubject.ACCESS_TOKEN, StringSubject.fromValue("accessToken"));
        assertThrows(IllegalArgumentException.class, () -> StringSubject.fromValue("ACCESS_TOKEN"));
    }
}
