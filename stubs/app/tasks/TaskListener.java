// Stand-in for the Play services tasks' internal completion listener.
package app.tasks;

public interface TaskListener {
    void onComplete(Task task);
}
