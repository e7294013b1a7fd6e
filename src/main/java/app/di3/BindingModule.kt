package app.di3

/**
 * The module that NormeZo passes twice to the app-wide component (its obfuscated name was
 * androidx.databinding.a_2): ActivityOrErrorReporterProvider builds the ErrorReporter from it,
 * ComponentFactory the ClickListener and SingletonFactory the SocialManager; FragmentDependencies
 * holds it as its binding module.
 */
class BindingModule
