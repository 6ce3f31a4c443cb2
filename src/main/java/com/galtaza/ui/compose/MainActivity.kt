package com.galtaza.ui.compose

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.ui.AppBottomBar
import app.ui.AppNavigation
import app.ui.NavigationConfig
import app.ui.PreferencesHolder

/** The app's one activity: the theme, the bottom bar of the tab routes, and AppNavigation's host. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = PreferencesHolder(this)
        setContent {
            MaterialTheme {
                val nav = rememberNavController()
                // The route adapters set it: true on the five tab routes.
                val bottomBarVisible = remember { mutableStateOf<Any?>(false) }
                Scaffold(bottomBar = { if (bottomBarVisible.value == true) AppBottomBar(nav) }) { padding ->
                    AppNavigation.AppNavHost(nav, Modifier, padding, bottomBarVisible, preferences, NavigationConfig.DEFAULT, currentComposer, 0)
                }
            }
        }
    }
}
