// Stand-in for the action of an action/check chain library ("single call": an action runs once
// every check before it passes) that no registry serves: the action to run.
package app.dao.generator.C.a.b;

public interface a_2 {
    void a();
}
