/**
 * Example caller: reads drawable IDs from the three tables by field name, prints them in hex, and
 * uses one as a case label. Run it on the built classes: java -cp target/classes example/DrawableIds.java
 */
public class DrawableIds {
    public static void main(String[] args) {
        print("database ic_launcher", com.welsalia.database.R$drawable.ic_launcher);
        print("database update_top", com.welsalia.database.R$drawable.update_top);
        print("location ic_launcher", com.welsalia.location.R$drawable.ic_launcher);
        print("location abc_ab_share_pack_mtrl_alpha", com.welsalia.location.R$drawable.abc_ab_share_pack_mtrl_alpha);
        print("permission ic_launcher", com.welsalia.permission.R$drawable.ic_launcher);
        print("permission notification_action_background",
                com.welsalia.permission.R$drawable.notification_action_background);
        System.out.println("0x7f0700ef is " + describe(0x7f0700ef));
    }

    static void print(String name, int id) {
        System.out.printf("%-45s 0x%08x%n", name, id);
    }

    static String describe(int id) {
        switch (id) {
            case com.welsalia.location.R$drawable.ic_launcher:
                return "the launcher icon";
            case com.welsalia.location.R$drawable.update_top:
                return "the update banner";
            default:
                return "another drawable";
        }
    }
}
