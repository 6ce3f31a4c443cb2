/*
 * Acts as one of two callbacks chosen by the constructor: one navigates to the transcription
 * history of a lesson, and the other inserts a fixed collection into the list it is given.
 */
package app.ui;

import androidx.navigation.NavController;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class TranscriptionRequestAction implements Condition {
    public final byte mode;
    public final int lessonId;
    public final Object payload;

    /**
     * Mode 0 keeps the navigation controller in payload.
     */
    public TranscriptionRequestAction(NavController repo, int lessonId) {
        mode = 0;
        this.payload = repo;
        this.lessonId = lessonId;
    }

    public TranscriptionRequestAction(int planIndex, Collection messages) {
        mode = 1;
        this.lessonId = planIndex;
        this.payload = messages;
    }

    @Override
    public final Object invoke(Object v) {
        switch (mode) {
            case 0: {
                // Lesson 42 gives the route transcription_history?lesson_id=42.
                navigate(
                    (NavController) this.payload,
                    "transcription_history?lesson_id=" + this.lessonId);
                return Unit.INSTANCE;
            }
            default: {
                // In this mode lessonId holds the insertion index.
                Collection messages = (Collection) this.payload;
                List list = (List) v;
                // Returns the Boolean from addAll, and an index beyond the list's size makes
                // List.addAll throw IndexOutOfBoundsException.
                return list.addAll(this.lessonId, messages);
            }
        }
    }

    private static void navigate(NavController navController, String route) {
        navController.navigate(route);
    }
}
