/*
 * Concrete pay controller that inherits every behaviour of ComponentControllerBase unchanged.
 */
package com.ys.controller

class ComponentController : ComponentControllerBase()
