package e.o.a.a.x;

/**
 * Stand-in for the outside utility library's password-rule check (only its mangled name occurs in
 * the code): a login password has at least 8 characters and mixes at least two kinds of letters,
 * digits and symbols.
 */
public class c_2 {

    public static boolean g(String password) {
        if (password == null || password.length() < 8) {
            return false;
        }
        int kinds = 0;
        if (password.matches(".*[A-Za-z].*")) kinds++;
        if (password.matches(".*\\d.*")) kinds++;
        if (password.matches(".*[^A-Za-z\\d].*")) kinds++;
        return kinds >= 2;
    }
}
