/*
 * Empty Dagger module; it declares no provides or binds methods.
 */
package modules

import dagger.Module

@Module
class ClientModule
