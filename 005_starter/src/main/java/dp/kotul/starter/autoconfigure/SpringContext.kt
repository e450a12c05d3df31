/*
 * Keeps the ApplicationContext in a static field when Spring calls setApplicationContext, so code
 * outside Spring can fetch beans by type through getBean.
 */
package dp.kotul.starter.autoconfigure

import org.springframework.beans.BeansException
import org.springframework.context.ApplicationContext
import org.springframework.context.ApplicationContextAware
import org.springframework.stereotype.Component

@Component
@Suppress("unused")
class SpringContext : ApplicationContextAware {

    companion object {
        private var context: ApplicationContext? = null

        fun <T> getBean(beanClass: Class<T>): T {
            // Calling this before Spring has set the context throws a NullPointerException from
            // the !! operator.
            return context!!.getBean(beanClass)
        }
    }

    @Throws(BeansException::class)
    override fun setApplicationContext(context: ApplicationContext) {
        Companion.context = context
    }
}
