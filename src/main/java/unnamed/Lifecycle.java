/*
 * Three lifecycle hooks: pause, resume and destroy.
 */
package unnamed;

public interface Lifecycle {

    void pause();

    void resume();

    void destroy();
}
