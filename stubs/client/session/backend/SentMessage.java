// Stand-in for the e-mails and text messages the backend SDK's server sends (part of its in-memory
// server, client.session.backend): each activation, password reset, verification or gift code goes
// to the server's outbox instead of a mail or SMS gateway; Backend.outbox() and
// Backend.lastMessageTo(...) read it the way the person would read their inbox.
package client.session.backend;

import java.util.Date;

public final class SentMessage {

    private final String channel;
    private final String to;
    private final String purpose;
    private final String subject;
    private final String body;
    private final String code;
    private final Date sentAt;

    SentMessage(String channel, String to, String purpose, String subject, String body, String code, Date sentAt) {
        this.channel = channel;
        this.to = to;
        this.purpose = purpose;
        this.subject = subject;
        this.body = body;
        this.code = code;
        this.sentAt = sentAt;
    }

    /** "EMAIL" or "SMS". */
    public String getChannel() {
        return channel;
    }

    /** The e-mail address or phone number (E.164) it went to. */
    public String getTo() {
        return to;
    }

    /** ACTIVATION, PASSWORD_RESET, VERIFICATION or GIFT. */
    public String getPurpose() {
        return purpose;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /** The code the message carries (also written in its body). */
    public String getCode() {
        return code;
    }

    public Date getSentAt() {
        return new Date(sentAt.getTime());
    }

    @Override
    public String toString() {
        return channel + " to " + to + ": " + subject;
    }
}
