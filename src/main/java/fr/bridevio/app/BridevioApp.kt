/*
 * Application class; its Hilt annotation sets up dependency injection app-wide.
 */
package fr.bridevio.app

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BridevioApp : Hilt_BridevioApp()
