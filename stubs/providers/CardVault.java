// Stand-in for what the payment providers' servers (Stripe, Braintree, torbetix) keep of each card
// their SDKs turn into a token: its brand, last four digits and expiry. The SDK stand-ins keep a card
// as they make its token; the platform's stand-in (client.session.backend) asks for it, as the real
// platform asks the provider, when a card is registered with the token alone.
package providers;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CardVault {

    private static final Map<String, String[]> CARDS = new ConcurrentHashMap<>();

    private CardVault() {
    }

    /** Keeps what a token stands for: the card's brand, number and expiry month and (four-digit) year. */
    public static void keep(String token, String brand, String number, int month, int year) {
        String digits = number.replaceAll("[\\s-]", "");
        CARDS.put(token, new String[] {brand, digits.substring(digits.length() - 4),
                String.format(Locale.ROOT, "%02d/%02d", month, year % 100)});
    }

    /** {brand, last four, MM/YY} of the card a token stands for, or null for a token no provider made. */
    public static String[] find(String token) {
        return token == null ? null : CARDS.get(token);
    }
}
