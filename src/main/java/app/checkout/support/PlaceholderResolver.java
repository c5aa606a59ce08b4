/*
 * Fills {{...}} placeholders in text with user data or caller-supplied values. replacePlaceholders
 * compiles the cached alternation of every quoted template, scans the source, looks up the enum
 * constant for each match and substitutes the result of valueFor. valueFor prefers an entry in the
 * extra map; otherwise it reads the current user from StorageHelper, so each call sees whichever
 * user is stored at that moment. Values that are missing become an empty string.
 */
package app.checkout.support;

import android.util.Pair;

import app.api.repository.StorageHelper;

import com.ssmctech.peppersdk.model.users.User;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaceholderResolver {

    public static final companion Companion = new companion();

    public final StorageHelper storageHelper;

    public PlaceholderResolver(StorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.storageHelper = storageHelper;
    }

    /**
     * A null placeholder gives "". A map entry wins even when its value is null, which then gives
     * "" instead of the user's field. BOOKTABLEID and BOOKROOMID get a value only from the map,
     * and a missing user gives "" for every user field.
     */
    public final String valueFor(Placeholder placeholder, Map<Placeholder, String> additionalMap) {
        String baseVal;

        if (placeholder == null) {
            return "";
        }

        baseVal = null;


        // Additional values should have higher priority
        if (additionalMap != null && additionalMap.containsKey(placeholder)) {
            baseVal = additionalMap.get(placeholder);
        }else{
            // The user is read only when the map has no entry for this placeholder.
            User user = storageHelper.getUser();

            switch (placeholder) {
                case FIRSTNAME:
                    baseVal = user != null ? user.getFirstName() : null;
                    break;

                case LASTNAME:
                    baseVal = user != null ? user.getLastName() : null;
                    break;

                case FULLNAME:
                    baseVal = user != null ? user.getFullName() : null;
                    break;

                case MOBILE:
                    baseVal = user != null ? user.getPhoneNumber() : null;
                    break;

                case EMAIL:
                    baseVal = user != null ? user.getEmail() : null;
                    break;

                case USER_ID:
                    baseVal = user != null ? user.getId() : null;
                    break;

                default:
                    baseVal = null;
                    break;
            }
        }


        return baseVal == null ? "" : baseVal;
    }

    @SafeVarargs
    public final Map<Placeholder, String> toMap(Pair<Placeholder, String>... params) {

        Intrinsics.checkNotNullParameter(params, "params");
        Iterable<Pair<Placeholder, String>> iterable = ArraysKt.toList(params);
        // Presizes the list to the number of pairs.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair<Placeholder, String> pair : iterable) {
            collection.add(TuplesKt.to(pair.first, pair.second));
        }
        return MapsKt.toMap(collection);
    }

    /**
     * Example: "Hi {{FIRSTNAME}} {{X}}" with a stored first name of Ann gives "Hi Ann {{X}}",
     * because {{X}} is not part of the pattern and is copied unchanged.
     */
    public final String replacePlaceholders(String source, Map<Placeholder, String> additionalMap) {
        StringBuffer resultBuffer = new StringBuffer();
        Matcher matcher = Pattern.compile(Companion.getPattern()).matcher(source);

        while (matcher.find()) {
            String part = matcher.group();
            Placeholder.PlaceholderLookup companion = Placeholder.Companion;
            Intrinsics.checkNotNullExpressionValue(part, "part");
            Placeholder placeholder = companion.find(part);
            // quoteReplacement keeps $ and \ inside values from being read as group references.
            matcher.appendReplacement(resultBuffer, Matcher.quoteReplacement(valueFor(placeholder, additionalMap)));
        }
        matcher.appendTail(resultBuffer);

        // The buffer is empty only when the result is empty: an empty source, or one made entirely
        // of placeholders that resolved to "". In both cases the source is returned, so
        // "{{EMAIL}}" with no email comes back as "{{EMAIL}}".
        if (resultBuffer.length() == 0) {
            return source;
        } else {
            String postSource = resultBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(postSource, "resultBuffer.toString()");
            return postSource;
        }
    }

    /**
     * A null source returns null without touching the regex.
     */
    public final String replaceOrNull(String source, Map<Placeholder, String> additionalMap) {
        return source != null ? replacePlaceholders(source, additionalMap) : null;
    }

    // Bit 2 of the mask means the map argument was left out and defaults to null
    public static String replaceOrNull$default(PlaceholderResolver placeholderResolver, String source, Map map, int mask, Object handler) {
        if ((mask & 2) != 0) {
            map = null;
        }
        return placeholderResolver.replaceOrNull(source, map);
    }

    /**
     * Passes mask 2 so the map becomes null, which means every placeholder is resolved from the
     * stored user.
     */
    public final String resolve(String source) {
        return replaceOrNull$default(this, source, null, 2, null);
    }

    public static final class companion {
        /**
         * Joins all quoted templates with | in enum order, with no prefix, suffix or limit, giving
         * for example \Q{{USERID}}\E|\Q{{FIRSTNAME}}\E|... .
         */
        public final String getAlternation() {
            return ArraysKt.joinToString(Placeholder.values(), "|", "", "", -1, "...", PlaceholderKeyQuoter.INSTANCE);
        }

        /**
         * The pattern string is built once, on first use, through patternLazy; replacePlaceholders
         * still compiles it on every call.
         */
        public final String getPattern() {
            return (String) patternLazy.getValue();
        }

    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build the string only once.
     */
    public static final Lazy patternLazy = kotlin.LazyKt.lazy(PatternSupplier.INSTANCE);

    /**
     * Each template is the literal text matched in sources, so changing one changes what both the
     * pattern and find accept.
     */
    public enum Placeholder {
        USER_ID("{{USERID}}"),
        FIRSTNAME("{{FIRSTNAME}}"),
        LASTNAME("{{LASTNAME}}"),
        FULLNAME("{{FULLNAME}}"),
        MOBILE("{{MOBILE}}"),
        EMAIL("{{EMAIL}}"),
        BOOKTABLEID("{{BOOKTABLEID}}"),
        BOOKROOMID("{{BOOKROOMID}}");

        public static final PlaceholderLookup Companion = new PlaceholderLookup(null);

        public static final class PlaceholderLookup {
            public PlaceholderLookup() {
            }

            /**
             * Linear search by exact template text that returns null for anything else; valueFor
             * turns a null result into "".
             */
            public final Placeholder find(String key) {
                Placeholder placeholder;
                Intrinsics.checkNotNullParameter(key, "key");
                Placeholder[] values = Placeholder.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        placeholder = values[index];
                        if (Intrinsics.areEqual(placeholder.getTemplate(), key)) {
                            break;
                        }
                        index++;
                    } else {
                        placeholder = null;
                        break;
                    }
                }
                return placeholder;
            }

            public PlaceholderLookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }
        }

        Placeholder(String template) {
            this.template = template;
        }

        public final String template;

        public final String getTemplate() {
            return template;
        }
    }

}
