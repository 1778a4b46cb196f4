/*
 * Gives a named item a text form built from its name and its descriptor's description.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 含义：和名称相关的组件
 */
public abstract class NamedItem {

    @Override
    public String toString() {
        String text = this.getDescription2();
        // Name "Foo" with description "bar" gives "Foo (bar)". An empty description gives just
        // "Foo".
        return text.length() > 0 ? name + " (" + text + ')' : this.name;
    }

    public String getDescription2() {
        return this.getDescriptor().getDescription();
    }

    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    @NotNull
    private String name;
    @NotNull
    private Descriptor descriptor;


}
