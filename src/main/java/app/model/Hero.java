/*
 * Mutable holder for one hero in the grid: its asset key, display name, drawable id, role and a
 * visibility flag that filtering changes.
 */
package app.model;

public class Hero {

    public String key;
    public String name;
    public int portraitRes;
    public String role;
    public boolean isVisible;

    public Hero(String key, String name, int portraitRes, String role, boolean isVisible) {
        this.key = key;
        this.name = name;
        this.portraitRes = portraitRes;
        this.role = role;
        this.isVisible = isVisible;
    }
}
