// Stand-in for the check of an action/check chain library that no registry serves: a() tells
// whether the condition holds; b() is run when it doesn't, to bring it about (e.g. open login).
package app.dao.generator.C.a.b;

public interface e_2 {
    boolean a();

    void b();
}
