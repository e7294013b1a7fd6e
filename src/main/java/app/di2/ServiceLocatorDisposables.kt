package app.di2

import io.reactivex.disposables.CompositeDisposable

/** A screen's subscription bag from the component (its CompositeDisposable provider, getChatRepository). */
fun ServiceLocator.provideDisposable(): CompositeDisposable = getChatRepository()
