package app.editor.export;

/** Releases the timeline context of an engine. */
public final class TimelineReleaseTask implements Runnable {

  /** Selects the variant; both variants release the owner's timeline context. */
  public final int kind;

  public final EditorEngine owner;

  public TimelineReleaseTask() {
    this.kind = 0;
    this.owner = null;
  }

  @Override
  public final void run() {
    // Both branches do the same release. kind only records which constructor built the task.
    switch (kind) {
      case 0:
        {
          owner.timelineContext.release();
          return;
        }
      default:
        {
          owner.timelineContext.release();
          return;
        }
    }
  }

  public TimelineReleaseTask(EditorEngine owner) {
    this.kind = 1;
    this.owner = owner;
  }
}
