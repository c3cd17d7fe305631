/*
 * Drives the contact form through its public fields against the stub server. send fills the four
 * inputs and clicks submit but does not wait, so each test awaits the result itself. The tests
 * cover messages being appended as JSON lines to messages.txt, a blank field stopping the send, a
 * failed send giving the form back, and back cancelling a call still in flight.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static lang.Translations.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.ContactUsActivity;

public class ContactTest extends AppTest {
    static ContactUsActivity send(String name, String email, String subject, String message) {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.nameInput.setText(name);
        contact.emailInput.setText(email);
        contact.subjectInput.setText(subject);
        contact.bodyInput.setText(message);
        // The click starts the request and returns at once; the answer arrives later on the main
        // looper.
        contact.submitButton.performClick();
        return contact;
    }

    @Test
    public void eachMessageLandsInTheServersFileAndTheScreenCloses() throws Exception {
        ContactUsActivity first = send("Ram", "ram@example.com", "Prices", "Add Mathura mandi");
        await(first::isFinishing);
        ContactUsActivity second = send("Sita", "sita@example.com", "Thanks", "Useful app");
        await(second::isFinishing);
        assertEquals(strings.get("contact_us_sent"), ShadowToast.getTextOfLatestToast());
        // The server may keep running across tests, so the file can hold lines from earlier ones;
        // only the last two lines are checked, in the order they were sent.
        List<String> kept = Files.readAllLines(data.resolve("messages.txt"));
        // Fields appear in the order name, email, subject, message, with no spaces.
        assertEquals("{\"name\":\"Ram\",\"email\":\"ram@example.com\",\"subject\":\"Prices\",\"message\":\"Add Mathura mandi\"}", kept.get(kept.size() - 2));
        assertEquals("{\"name\":\"Sita\",\"email\":\"sita@example.com\",\"subject\":\"Thanks\",\"message\":\"Useful app\"}", kept.get(kept.size() - 1));
    }

    @Test
    public void anEmptyFieldGetsAnErrorAndNothingIsSent() {
        // A subject made only of a space counts as empty.
        ContactUsActivity contact = send("Ram", "ram@example.com", " ", "Hello");
        assertEquals(strings.get("enter_subject"), contact.subjectInput.getError().toString());
        // No call object means no request was made.
        assertNull(contact.pendingCall);
        assertEquals(View.VISIBLE, contact.formLayout.getVisibility());
    }

    @Test
    public void aFailedSendShowsTheErrorAndTheFormCanBeSentAgain() throws Exception {
        serverDown();
        ContactUsActivity contact = send("Ram", "ram@example.com", "Prices", "Hello");
        // After the failure the form becomes visible again and the progress view is hidden.
        await(() -> contact.formLayout.getVisibility() == View.VISIBLE);
        assertEquals(strings.get("toast_something_went_wrong"), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, contact.progressLayout.getVisibility());
        assertTrue(contact.submitButton.isClickable());
        // Restarts the server on a fresh copy of the data, so the same form can be resent and the
        // screen then closes.
        serverStaysUp();
        contact.submitButton.performClick();
        await(contact::isFinishing);
    }

    @Test
    public void backWhileSendingCancelsAndLeaves() {
        ContactUsActivity contact = send("Ram", "ram@example.com", "Prices", "Hello");
        // The button is not clickable while the send is in flight, which blocks double sends.
        assertFalse(contact.submitButton.isClickable());
        contact.onBackPressed();
        // Back cancels the pending call before finishing, so a late answer does not reach a closed
        // screen.
        assertTrue(contact.pendingCall.isCanceled());
        assertTrue(contact.isFinishing());
    }
}
