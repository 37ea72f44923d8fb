// Stand-in for the game (see README): a screen showing a menu: background, slot contents and title.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;
    protected final class_2561 field_22785;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_22785 = title;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /**
     * Centres the panel on every call, where the game does so once in init, then draws only the
     * background, each slot's stack and the title: no inventory title, hover highlight or tooltip.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2776 = (context.method_51421() - field_2792) / 2;
        field_2800 = (context.method_51443() - field_2779) / 2;
        method_2389(context, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
        }
        context.method_51439(class_310.method_1551().field_1772, field_22785, field_2776 + field_25267,
                field_2800 + field_25268, 0xFF404040, false);
    }
}
