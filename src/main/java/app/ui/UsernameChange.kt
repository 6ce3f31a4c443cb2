package app.ui

import androidx.lifecycle.viewModelScope

/** Changes the user's username on the server (ResumableTask kind 7). */
fun ProfileViewModel.changeUsername(newName: String) {
    CoroutineLauncher.launch(viewModelScope, null, null, ResumableTask(this, newName.trim(), null, 7), 3)
}
