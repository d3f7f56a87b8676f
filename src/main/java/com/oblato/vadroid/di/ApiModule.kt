/*
 * Dagger module that builds Gson, preferences, settings, the HTTP helpers and the API clients. The
 * dependencies run as a chain: the Application, the SharedPreferences and the Gson build
 * AppSettings, AppSettings builds HttpHelper, and HttpHelper builds Routes. SessionApi, EntityApi
 * and the concierge API are taken from AppFactory, and SessionApi then feeds Permission and the
 * HTTP API classes. No provider is scoped, so Dagger calls the provider again each time the type
 * is requested.
 */
package com.oblato.vadroid.di

import android.app.Application
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblato.vadroid.app.AndroidAppSettings
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.app.admin.AdminHttpApi
import com.oblato.vadroid.app.net.FeedbackHttpApi
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2
import com.oblato.vadroid.enrollment.Permission
import com.oblato.vadroid.entities.net.EntityApi
import com.oblato.vadroid.gen.Routes
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.json.VautoTypeAdapterFactory
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.HttpHelper
import com.oblato.vadroid.util.OmniFilterHelper

import dagger.Module
import dagger.Provides

@Module
class ApiModule {

    @Provides
    fun provideGson(): Gson {
        // Every injected Gson gets VautoTypeAdapterFactory. A Gson built directly, as in
        // CompetitiveSetVehiclesConverter, does not.
        return GsonBuilder()
                .registerTypeAdapterFactory(VautoTypeAdapterFactory())
                .create()
    }

    /**
     * Returns the app's default preferences file. AppSettings reads from it.
     */
    @Provides
    fun provideSharedPreferences(app: Application): SharedPreferences
            = PreferenceManager.getDefaultSharedPreferences(app)

    @Provides
    fun provideAppSettings(app: Application, gson: Gson, sharedPreferences: SharedPreferences): AppSettings
            = AndroidAppSettings(app, gson, sharedPreferences)

    @Provides
    fun providePermission(sessionApi: SessionApi) = Permission(sessionApi)

    @Provides
    fun provideHttpHelper(appSettings: AppSettings) = HttpHelper(appSettings)

    @Provides
    fun provideRoutes(httpHelper: HttpHelper) = Routes(httpHelper)

    /**
     * These clients are whatever AppFactory returns, so any change to how they are built belongs
     * in AppFactory.
     */
    @Provides
    fun providesEntityApi(appFactory: AppFactory): EntityApi = appFactory.provideEntityApi()

    @Provides
    fun provideSessionApi(appFactory: AppFactory): SessionApi = appFactory.provideSessionApi()

    @Provides
    fun provideManheimConciergeApi(appFactory: AppFactory): ManheimConciergeApi = appFactory.provideManheimConciergeApi()

    /**
     * AppSettings and SessionApi are resolved through the providers above. AppFactory must
     * therefore be bindable in the component for this to compile.
     */
    @Provides
    fun provideFeedbackHttpApi2(appSettings: AppSettings, sessionApi: SessionApi) = FeedbackHttpApi(appSettings, sessionApi)

    @Provides
    fun provideAppraisalApi2(appSettings: AppSettings, sessionApi: SessionApi) = AppraisalHttpApi2(appSettings, sessionApi)

    /**
     * The provider runs for every request, so each injection site gets a new OmniFilterHelper.
     */
    @Provides
    fun provideOmniFilterHelper(): OmniFilterHelper = OmniFilterHelper()

    @Provides
    fun provideAdminHttpApi(appSettings: AppSettings, sessionApi: SessionApi): AdminHttpApi
            = AdminHttpApi(appSettings, sessionApi)
}
