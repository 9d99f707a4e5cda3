package com.privevio.model
