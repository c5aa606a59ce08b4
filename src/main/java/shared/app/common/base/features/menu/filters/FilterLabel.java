/*
 * An immutable pair of name and value for showing one filter as a label. It defines no equals, so
 * two labels with the same text are not equal.
 */
package shared.app.common.base.features.menu.filters;

/**
 * A filter shown as a label: its name and the value chosen for it (e.g. "Size" and "Large").
 */
public final class FilterLabel {

    private final String name;
    private final String value;

    public FilterLabel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
