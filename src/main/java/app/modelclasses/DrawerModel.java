package app.modelclasses;

/**
 * One drawer row: its title, its icon and its id, which is the row's position in the drawer.
 */
public class DrawerModel {

    private String title;
    /**
     * A drawable resource id, handed to setImageResource by DrawerAdapter.
     */
    private int icon;
    private int id;

    public DrawerModel(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
