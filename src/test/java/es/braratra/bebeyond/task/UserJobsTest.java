/*
 * Runs the login, password-recovery and version-check jobs directly and checks their answers
 * against the seeded server data. Each job comes from get() and is set up with init(), and then
 * run() waits for the named event. A job is fetched anew for every run and never reused.
 */
package es.braratra.bebeyond.task;

import com.google.gson.JsonObject;

import es.braratra.bebeyond.AppTestCase;
import es.braratra.bebeyond.service.dto.ws.CheckVersionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.CheckAppVersionEvent;
import es.braratra.bebeyond.task.events.LoginCorrectEvent;
import es.braratra.bebeyond.task.events.LoginRecordarClaveCorrectEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.CheckAppVersionJob;
import es.braratra.bebeyond.task.jobs.LoginJob;
import es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the start, through the program's graph, JobManager and Bus, on the server stand-in.
 */
public class UserJobsTest extends AppTestCase {

    @Test
    public void loginWithTheSeededCredentialsBringsTheUser() {
        LoginJob job = get(LoginJob.class);
        job.init(MAIL, PASS);
        UserDTO user = run(job, LoginCorrectEvent.class).getUserDTO();
        assertEquals("Ana", user.getName());
        // The login answer carries four menus and never the password: getPass() must be null.
        assertEquals(4, user.getMenus().size());
        assertNull(user.getPass());
    }

    @Test
    public void aWrongPasswordBringsTheServerMessage() {
        LoginJob job = get(LoginJob.class);
        job.init(MAIL, "wrong");
        assertEquals("Usuario o contraseña incorrectos", run(job, WsFailureErrorEvent.class).getMessage());
    }

    @Test
    public void passwordRecoveryAnswersForAKnownMailOnly() {
        LoginRecordarClaveJob job = get(LoginRecordarClaveJob.class);
        job.init(MAIL);
        // A known mail succeeds with an answer that contains it; for an unknown mail, the failure
        // message contains the mail instead.
        assertTrue(run(job, LoginRecordarClaveCorrectEvent.class).getEmail().contains(MAIL));

        job = get(LoginRecordarClaveJob.class);
        job.init("nobody@example.com");
        assertTrue(run(job, WsFailureErrorEvent.class).getMessage().contains("nobody@example.com"));
    }

    @Test
    public void versionCheckTellsWhetherToUpdate() {
        CheckAppVersionJob job = get(CheckAppVersionJob.class);
        job.init(new CheckVersionDTO("1"));
        // Version "1" against the seeded versions row must give action 0. The row is then edited
        // in place: with latest at 2 the action is 1, and with minimum also at 2 it is 2. Each
        // edit stays in the table, so later runs see the earlier changes.
        assertEquals(0, run(job, CheckAppVersionEvent.class).getResponseVersionDTO().getAction());

        JsonObject versions = server.table("versions").get(0).getAsJsonObject();
        versions.addProperty("latest", 2);
        job = get(CheckAppVersionJob.class);
        job.init(new CheckVersionDTO("1"));
        assertEquals(1, run(job, CheckAppVersionEvent.class).getResponseVersionDTO().getAction());

        versions.addProperty("minimum", 2);
        job = get(CheckAppVersionJob.class);
        job.init(new CheckVersionDTO("1"));
        assertEquals(2, run(job, CheckAppVersionEvent.class).getResponseVersionDTO().getAction());
    }
}
